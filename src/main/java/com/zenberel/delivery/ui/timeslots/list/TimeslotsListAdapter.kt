/*
 * Builds the timeslot list adapter from one delegate, which receives the click callback, so
 * tapping a timeslot item hands that item to the caller.
 */
package com.zenberel.delivery.ui.timeslots.list

import com.zenberel.delivery.ui.timeslots.list.viewholders.timeSlotAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import app.timeslots2.TimeslotDetailsItem

class TimeslotsListAdapter(private val onTimeslotPressed: (TimeslotDetailsItem) -> Unit) :
    DelegatingAdapter(
        timeSlotAdapterDelegate(
            onTimeslotPressed = onTimeslotPressed
        )
    )
