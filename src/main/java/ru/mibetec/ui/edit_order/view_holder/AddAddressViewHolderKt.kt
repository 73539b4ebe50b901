/*
 * Supplies a list adapter delegate that draws add-address rows and reports their taps through one
 * callback.
 */
package ru.mibetec.ui.edit_order.view_holder

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.AddAddressBinding
import listitems.AddAddressViewItem as AddAddressItem
import ru.mibetec.base.ui.adapter.ListItem

fun addAddressAdapterDelegate(
    onAddAddressClicked: () -> Unit
): AdapterDelegate<List<ListItem>> {
    // Claims only AddAddressItem entries; inflating with attachToParent false leaves attaching the
    // row to the list.
    return adapterDelegateViewBinding<AddAddressItem, ListItem, AddAddressBinding>(
        { inflater, parent -> AddAddressBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is AddAddressItem },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    ) {
        // Bound once per created holder; the callback gets no item, so every such row triggers the
        // same action.
        binding.addAddress.setOnClickListener {
            onAddAddressClicked()
        }
    }
}
