package ru.mibetec.ui.district

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.DistrictItemBinding
import mappers.toDistrictId
import ru.mibetec.base.utils.setVisibleOrGone

fun districtAdapterDelegate(onDistrictSelected: (DistrictId) -> Unit) = adapterDelegateViewBinding<DistrictItem, Any, DistrictItemBinding>(
    { inflater, parent -> DistrictItemBinding.inflate(inflater, parent, false) }
) {
    binding.root.setOnClickListener {
        // item is read at click time, so a recycled row reports its currently bound district.
        onDistrictSelected(item.id.toDistrictId())
    }

    bind {
        binding.name.setText(item.name)
        // The icon shows only on the selected district.
        binding.icon.setVisibleOrGone(item.isSelected)
    }
}
