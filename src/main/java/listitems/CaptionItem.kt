/*
 * List row holding a caption, a note, a checked flag, optional text and two tags.
 */
package listitems

import ru.mibetec.base.ui.adapter.ListItem

class CaptionItem(
    val caption: String,
    val note: String,
    val checked: Boolean,
    val tag: String,
    val text: CharSequence?,
    val invisibleMileInstructionsTag: String
) : ListItem()
