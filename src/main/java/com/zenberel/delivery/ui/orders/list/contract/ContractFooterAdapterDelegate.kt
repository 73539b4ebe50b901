/*
 * Builds the list adapter delegate for ContractFooterViewItem entries by inflating
 * PlainViewBinding as the footer row.
 */
package com.zenberel.delivery.ui.orders.list.contract

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.PlainViewBinding
import ru.mibetec.base.ui.adapter.ListItem

fun contractFooterAdapterDelegate(): AdapterDelegate<List<ListItem>> {
    // The bind block is empty, so every footer row looks the same whatever item it holds.
    return adapterDelegateViewBinding<ContractFooterViewItem, ListItem, PlainViewBinding>(
        { inflater, parent -> PlainViewBinding.inflate(inflater, parent, false) }
    ) {
        // Static footer: nothing to bind
    }
}
