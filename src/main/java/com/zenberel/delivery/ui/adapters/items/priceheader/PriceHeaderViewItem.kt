/*
 * Holds an immutable, display-ready snapshot of a price header with all text already formatted.
 * The secondary constructor maps an Order through a TemplateFormatter, and the has* flags let the
 * delegate choose which views are visible.
 */
package com.zenberel.delivery.ui.adapters.items.priceheader

import android.graphics.Color
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import app.format.TemplateFormatter
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.PaymentDetailRow

data class PriceHeaderViewItem(
    val summary: SummaryRow,
    val bonus: SummaryRow?,
    val secondaryDescriptionText: CharSequence?,
    val isFullPaymentSectionExpanded: Boolean,
    val fullPaymentSectionLines: List<PaymentSectionLine>,
    val fullTariffDetails: FullTariffDetails?,

    /**
     * Whether the price header is highlighted.
     */
    val isSomethingChanged: Boolean,

    val background: Int
) : ListItem() {

    /**
     * A missing paymentDetails becomes an empty PaymentDetailRow, and bonus stays null without
     * bonusDetails. Description and tariff details are always null, and the background is
     * transparent.
     */
    constructor(
        order: Order,
        formatter: TemplateFormatter,
        isFullPaymentSectionExpanded: Boolean,
        isSomethingChanged: Boolean
    ) : this(
        summary = SummaryRow(formatter, order.paymentDetails ?: PaymentDetailRow()),
        bonus = order.bonusDetails?.let { SummaryRow(formatter, it) },
        secondaryDescriptionText = null,
        isFullPaymentSectionExpanded = isFullPaymentSectionExpanded,
        fullPaymentSectionLines = order.fullPaymentDetails.map { PaymentSectionLine(formatter.format(it.amount), formatter.format(it.title)) },
        fullTariffDetails = null,
        isSomethingChanged = isSomethingChanged,
        background = Color.TRANSPARENT
    )

    /**
     * These are declared in the body, so they are left out of the data class equals and toString.
     * They are recomputed on copy because the initializers run again.
     */
    val hasBonus: Boolean = bonus != null
    val hasFullPaymentSectionLines: Boolean = fullPaymentSectionLines.isNotEmpty()
    val hasFullTariffDetails: Boolean = fullTariffDetails != null

    class SummaryRow(
        val title: CharSequence,
        val value: CharSequence
    ) {
        /**
         * Formats title and amount separately with the same formatter.
         */
        constructor(
            formatter: TemplateFormatter,
            details: PaymentDetailRow
        ) : this(
            formatter.format(details.title),
            formatter.format(details.amount)
        )
    }

    data class PaymentSectionLine(
        val amount: CharSequence,
        val title: CharSequence
    )
}
