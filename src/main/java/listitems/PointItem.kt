/*
 * List row for a point, identified by pointId, with selected and enabled flags.
 */
package listitems

import ru.mibetec.base.ui.adapter.ListItem

class PointItem(
    val pointId: String,
    val name: String,
    val selected: Boolean,
    val enabled: Boolean,
    val tag: String
) : ListItem()
