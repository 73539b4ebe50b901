/*
 * Describes one order address as a list row. It carries the point and order ids, the header,
 * display texts, the required-check flags, coordinates, packages, payment spans and the diff
 * state. As a data class, its equality and copy cover every constructor property, so a change in
 * any one of them makes two items unequal.
 */
package app.order.diff

import android.text.Spannable
import com.zenberel.delivery.ui.orders.detail.items.AddressState
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order.local.Order

/**
 * Because the header is part of equality, building a new header instance makes the item differ
 * from its predecessor even when every header value matches. Reuse the same header object when
 * nothing changed.
 */
data class AddressViewItem(
    val pointId: String,
    val orderId: String,
    val printIndex: String,
    val header: AddressHeader,
    val name: String?,
    val note: String?,
    val addressDeletedMessage: String?,
    val clientOrderId: String?,
    val loyaltyCardNumber: String?,
    val loyaltyCardImageUrl: String?,
    val isCurrentActiveAddress: Boolean,
    val isRecipientDocumentRequired: Boolean,
    val isWorksheetRequired: Boolean,
    val isFinished: Boolean,
    val isPackIdVerificationRequired: Boolean,
    val isCodCashVoucherRequired: Boolean,

    val lat: Double,
    val lon: Double,

    val packages: List<*>?,

    val goodsPaymentHeader: Spannable?,
    val paymentForGoods: Spannable?,
    val addressState: AddressState?,
    val addressDiff: PointDiff?,
    val orderType: Order.Type?,

    val addressDetails: List<*>
) : ListItem() {

    // Compared by identity inside the enclosing item's equals
    class AddressHeader(
        val name: String,
        val title: CharSequence?,
        val count: Int?,
        val index: Int,
        val open: Boolean
    )
}
