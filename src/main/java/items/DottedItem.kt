package items

import ru.mibetec.base.ui.adapter.ListItem

/**
 * A tariff row: its mark, then the formatted terms (hidden when null).
 */
data class DottedItem(val firstText: CharSequence, val secondText: CharSequence?) : ListItem()
