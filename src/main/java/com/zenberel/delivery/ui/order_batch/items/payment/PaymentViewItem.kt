/*
 * Holds the two display texts of a payment row; the secondary constructor derives both from an
 * order batch, a currency formatter and string resources.
 */
package com.zenberel.delivery.ui.order_batch.items.payment

import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order_batch.local.OrderBatch

/**
 * Represents a cell describing the payment amount for an order batch
 */
data class PaymentViewItem(
    val earningsTitle: CharSequence,
    val earningsValue: CharSequence
) : ListItem() {

    /**
     * The title is a fixed string resource, and the value is the batch's paymentAmount formatted
     * with its currency.
     */
    constructor(
        batch: OrderBatch,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings
    ) : this(
        earningsTitle = strings.getString(StringResourceIds.earningsTitle),
        earningsValue = currencyFormatUtils.formatWithCurrency(batch.paymentAmount)
    )
}
