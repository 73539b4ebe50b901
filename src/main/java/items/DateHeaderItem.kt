package items

import ru.mibetec.base.ui.adapter.ListItem

/**
 * The header over the transactions of one day (or of one contract); an empty title only closes
 * the previous contract's group.
 */
data class DateHeaderItem(val title: String) : ListItem()
