package items

import ru.mibetec.base.ui.adapter.ListItem

/**
 * A row of the banned page that opens another part of the app when tapped.
 */
data class ActionItem(
    val iconId: Int,
    val label: String,
    val action: () -> Unit
) : ListItem()
