/*
 * List row pairing a resource id with text, an enabled flag and a tag.
 */
package listitems

import ru.mibetec.base.ui.adapter.ListItem

class ResourceTextItem(
    val resId: Int,
    val text: CharSequence,
    val enabled: Boolean,
    val tag: String
) : ListItem()
