/*
 * Builds a view-binding adapter delegate for DistrictItem rows, setting the name text and toggling
 * icon visibility by the selected flag.
 */
package ru.mibetec.ui.district

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.DistrictItemBinding
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.setVisibleOrGone

fun createDistrictAdapterDelegate(onDistrictSelected: (Long) -> Unit) = adapterDelegateViewBinding<DistrictItem, ListItem, DistrictItemBinding>(
    { inflater, parent -> DistrictItemBinding.inflate(inflater, parent, false) }
) {
    // The listener is set once per holder, but item is read at click time, so the id is the
    // currently bound row's.
    binding.root.setOnClickListener {
        onDistrictSelected(item.id.value)
    }

    bind {
        binding.name.setText(item.name)
        binding.icon.setVisibleOrGone(item.selected)
    }
}
