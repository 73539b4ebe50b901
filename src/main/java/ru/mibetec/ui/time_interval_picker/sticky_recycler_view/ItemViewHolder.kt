/*
 * Builds the row delegate. It inflates the item binding, shows the label, and passes the clicked
 * AdapterItem to the listener.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.ItemPickerBinding
import ru.mibetec.base.ui.adapter.ListItem

fun itemAdapterDelegate(onClickListener: (Any) -> Unit) = adapterDelegateViewBinding<AdapterItem, ListItem, ItemPickerBinding>(
    { layoutInflater, parent ->
        ItemPickerBinding.inflate(layoutInflater, parent, false)
    }
) {
    // Set once per holder, it reads item at click time, so a recycled row reports its current
    // item.
    binding.root.setOnClickListener { onClickListener.invoke(item) }
    bind {
        binding.label.text = item.label
    }
}
