/*
 * List item pairing an address with an optional title and a timestamp.
 */
package ui.items

import ru.mibetec.base.ui.adapter.ListItem

class NamedAddressItem(
    val title: String?,
    val address: String,
    val timestamp: Long
) : ListItem()
