package com.zenberel.delivery.ui.region.view_holders

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ProgressImageBinding
import items.RegionListItem
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.setVisibleOrInvisible

fun regionAdapterDelegate(
    onRegionClicked: (Int, RegionListItem) -> Unit
) = adapterDelegateViewBinding<RegionListItem, ListItem, ProgressImageBinding>(
    { inflater, parent -> ProgressImageBinding.inflate(inflater, parent, false) }
) {

    // One listener per holder; it reads position and item at click time, so rebinding needs no new
    // listener.
    binding.root.setOnClickListener(RegionClickListener(this, onRegionClicked))

    bind {
        binding.titleText.text = item.region.name
        // The icon is hidden while loading so that only the progress view shows.
        binding.imageView.setVisibleOrInvisible(item.hasIcon && !item.isLoading)
        binding.progressBar.setVisibleOrInvisible(item.isLoading)
    }
}
