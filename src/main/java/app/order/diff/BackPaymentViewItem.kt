/*
 * Row model for a back-payment block: header, transfer text, optional details and photo button,
 * expansion flag and content state.
 */
package app.order.diff

import com.zenberel.delivery.model.Content
import ru.mibetec.base.ui.adapter.ListItem

data class BackPaymentViewItem(
    val header: String,
    val transfer: CharSequence,
    val details: Details?,
    val takePhotoButton: Button?,
    val diff: OrderDiff,

    val expanded: Boolean,
    val state: Content

) : ListItem() {
    data class Button(
        val text: String
    )

    data class Details(
        val title: String,
        val body: String
    )

    /**
     * True only when the state is a Content.Text instance. Every other Content subtype reads as
     * not awaiting.
     */
    val isAwaitingTransfer: Boolean get() = state is Content.Text
}
