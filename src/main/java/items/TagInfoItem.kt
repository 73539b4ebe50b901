package items

import ru.mibetec.base.ui.adapter.ListItem

/**
 * One timeslot tag explained: its name on its colour (a "#RRGGBB" string) and what it means.
 */
data class TagInfoItem(
    val name: String,
    val color: String,
    val description: String
) : ListItem()
