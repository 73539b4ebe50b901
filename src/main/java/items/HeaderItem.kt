package items

import ru.mibetec.base.ui.adapter.ListItem

/**
 * A section title in the full tariff list.
 */
data class HeaderItem(val text: CharSequence) : ListItem()
