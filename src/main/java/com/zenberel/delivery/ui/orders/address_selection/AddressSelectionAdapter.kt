/*
 * Wires a delegating list adapter to the single address-row delegate, so each row click passes the
 * clicked item's data to onAddressClicked.
 */
package com.zenberel.delivery.ui.orders.address_selection

import com.zenberel.delivery.ui.orders.address_selection.items.address.addressSelectionAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatingAdapter

class AddressSelectionAdapter(onAddressClicked: (Any?) -> Unit) :
    DelegatingAdapter(addressSelectionAdapterDelegate(onAddressClicked))
