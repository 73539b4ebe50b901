/*
 * Builds the place list adapter from one place delegate, passes the selection callback through,
 * and uses PlaceDiffCallback for diffing.
 */
package com.zenberel.delivery.ui.timeslots.booking.places

import androidx.recyclerview.widget.DiffUtil
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem

class PlaceAdapter(onPlaceSelected: (PlaceItem) -> Unit): DelegatingAdapter(placeAdapterDelegate(onPlaceSelected)) {
    override val diffCallback: DiffUtil.ItemCallback<ListItem>
        get() = PlaceDiffCallback()
}
