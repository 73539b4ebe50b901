/*
 * Wraps an AddressSelectionItem as a list row, with its index and title copied out for display.
 */
package com.zenberel.delivery.ui.orders.address_selection.items.address

import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import ru.mibetec.base.ui.adapter.ListItem

data class AddressSelectionViewItem(val index: Int, val title: String, val data: AddressSelectionItem) : ListItem()
