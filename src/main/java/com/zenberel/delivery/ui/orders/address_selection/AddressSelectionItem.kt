/*
 * Holds an address row's display number, its title and the opaque data returned when the row is
 * selected.
 */
package com.zenberel.delivery.ui.orders.address_selection

data class AddressSelectionItem(val index: Int, val title: String, val data: Any?)
