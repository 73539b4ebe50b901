package com.zenberel.delivery.ui.region.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.ProgressImageBinding
import items.RegionListItem

internal class RegionClickListener(
    private val adapterDelegateViewBinding: AdapterDelegateViewBindingViewHolder<RegionListItem, ProgressImageBinding>,
    private val onRegionClicked: (Int, RegionListItem) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        val adapterPosition = adapterDelegateViewBinding.adapterPosition
        // NO_POSITION means the holder is being removed or is waiting for layout. A click then is
        // dropped instead of being reported with an invalid index.
        if (adapterPosition == RecyclerView.NO_POSITION) return

        onRegionClicked(
            adapterPosition,
            adapterDelegateViewBinding.item
        )
    }
}
