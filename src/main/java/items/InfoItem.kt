package items

import ru.mibetec.base.ui.adapter.ListItem

/**
 * The banned page's header: an icon, the ban's title and its reason (with the end date, if any).
 */
data class InfoItem(
    val iconId: Int,
    val label: String,
    val description: String
) : ListItem()
