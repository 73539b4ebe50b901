/*
 * Adapter for the region list: one delegate, given the click callback, renders every row, and list
 * updates are diffed by region id.
 */
package com.zenberel.delivery.ui.region

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.region.view_holders.regionAdapterDelegate
import items.RegionListItem
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem

class RegionListAdapter(
    onRegionClicked: (Int, RegionListItem) -> Unit
) : DelegatingAdapter(regionAdapterDelegate(onRegionClicked)) {

    override val diffCallback: DiffUtil.ItemCallback<ListItem> = RegionDiffCallback()

    class RegionDiffCallback : DiffUtil.ItemCallback<ListItem>() {

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Only two RegionListItem rows with the same regionId count as one item; any other
            // pair is treated as a removal plus an insertion.
            return oldItem is RegionListItem
                    && newItem is RegionListItem
                    && oldItem.regionId == newItem.regionId
        }
    }
}
