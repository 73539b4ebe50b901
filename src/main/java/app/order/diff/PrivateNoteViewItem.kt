package app.order.diff

import ru.mibetec.base.ui.adapter.ListItem

/**
 * UI representation of the private note block.
 *
 * @param header caption for the text for this block's header.
 * @param note text for the block's description.
 * @param privateNoteDiff object that defines differences of old and new private note fields.
 */
class PrivateNoteViewItem(
    val header: String,
    val note: CharSequence,
    val privateNoteDiff: PrivateNoteDiff
) : ListItem()
