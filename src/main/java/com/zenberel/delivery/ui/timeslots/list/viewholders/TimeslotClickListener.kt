/*
 * Forwards a click on a timeslot row to a callback, passing along the row's item.
 */
package com.zenberel.delivery.ui.timeslots.list.viewholders

import android.view.View
import app.ui.binding.OrderDetailBinding
import app.timeslots2.TimeslotDetailsItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class TimeslotClickListener(
    private val onTimeslotPressed: (TimeslotDetailsItem) -> Unit,
    private val delegate: AdapterDelegateViewBindingViewHolder<TimeslotDetailsItem, OrderDetailBinding>
): View.OnClickListener {
    override fun onClick(v: View?) {
        // The item is read when the click happens, so a recycled holder reports the item it is
        // bound to now.
        onTimeslotPressed.invoke(delegate.item)
    }
}
