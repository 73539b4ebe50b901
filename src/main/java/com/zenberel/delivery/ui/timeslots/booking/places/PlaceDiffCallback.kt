package com.zenberel.delivery.ui.timeslots.booking.places

import androidx.recyclerview.widget.DiffUtil
import ru.mibetec.base.ui.adapter.ListItem

/**
 * Only PlaceItem pairs can ever match; any other ListItem pairing is always reported as different.
 */
class PlaceDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        isSameContent(oldItem, newItem)

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        isSameItem(oldItem, newItem)

    private fun isSameItem(oldItem: ListItem, newItem: ListItem): Boolean =
        when {
            // Contents use full PlaceItem equality, so any changed Place field is a change.
            oldItem is PlaceItem && newItem is PlaceItem -> oldItem == newItem
            else -> false
        }

    private fun isSameContent(oldItem: ListItem, newItem: ListItem): Boolean =
        when {
            // Identity: only place ids are compared here.
            oldItem is PlaceItem && newItem is PlaceItem -> oldItem.place.id == newItem.place.id
            else -> false
        }
}
