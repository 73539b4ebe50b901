/*
 * Holds a commission block as a list item, with a header, a content state, payment rows, optional
 * hint and buttons, a country, and flags for changes and expansion.
 */
package com.zenberel.delivery.ui.orders.detail.items

import com.zenberel.delivery.model.Content
import java.net.URL
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.adapter.ListItem

data class CommissionViewItem(
    val header: String,
    val state: Content,
    val rows: List<PaymentRow>,
    val hint: String?,
    val button: ActionButton?,
    val paymentOptionButton: PaymentOptionsButton?,
    val country: Country,
    val isSomethingChanged: Boolean,
    val expanded: Boolean
): ListItem() {

    /**
     * Amounts are already-formatted strings, and the two flags are set on their own, so a row can
     * be bold without being the total.
     */
    data class PaymentRow(
        val amount: String,
        val comment: String,
        val isTotalAmount: Boolean,
        val isBoldAmount: Boolean
    )

    data class ActionButton(val text: String, val target: Target)

    data class PaymentOptionsButton(val text: String, val link: URL)

    enum class Target() {
        PROFILE_BANK_CARD_LINKING, TOP_UP
    }
}
