package app.order.diff

import com.zenberel.delivery.model.Content
import ru.mibetec.base.ui.adapter.ListItem

/**
 * UI representation of the COD block.
 *
 * @param header caption for the text for this block's header.
 * @param state state of the COD block.
 * @param expanded true if the block should be expanded, otherwise - false.
 * @param description text for the block's description.
 * @param instructions list of instructions.
 * @param takePhotoButton caption for the take photo button, if any.
 * @param orderId id of the order.
 */
data class CodViewItem(
    val header: String,
    val state: Content,
    val expanded: Boolean,
    val description: CharSequence,
    val instructions: List<Instruction>,
    val takePhotoButton: String?,
    val orderId: String,
    val youTubeButton: GeneralDetailsViewItem.YouTubeButton?
) : ListItem() {
    /**
     * True only when the state is Content.Text; any other Content subtype counts as not COD.
     */
    val isCodState get() = state is Content.Text

    /**
     * Data classes, so two instructions with the same text and button compare equal.
     */
    data class Button(val text: String)

    data class Instruction(val text: String, val button: Button?)
}
