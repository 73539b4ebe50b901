package com.zenberel.delivery.ui.region.view_holders

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ProgressImageBinding
import region.RegionItem
import ru.mibetec.base.utils.setVisibleOrInvisible

fun regionAdapterDelegate(
    onRegionClicked: (Int, Any) -> Unit
) = adapterDelegateViewBinding<RegionItem, Any, ProgressImageBinding>(
    { inflater, parent -> ProgressImageBinding.inflate(inflater, parent, false) }
) {

    // One listener per holder; it reads position and item at click time, so rebinding needs no new
    // listener.
    binding.root.setOnClickListener(RegionClickListener(this, onRegionClicked))

    bind {
        binding.titleText.text = item.region().name
        // The icon is hidden while loading so that only the progress view shows.
        binding.icon.setVisibleOrInvisible(item.hasIcon() && !item.isLoading())
        binding.progress.setVisibleOrInvisible(item.isLoading())
    }
}
