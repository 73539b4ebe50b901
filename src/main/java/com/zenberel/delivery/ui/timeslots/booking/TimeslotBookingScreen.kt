package com.zenberel.delivery.ui.timeslots.booking

import androidx.fragment.app.FragmentFactory
import b5.d_2

class TimeslotBookingScreen(
    private val booking: TimeSlotBooking
) : d_2 {
    /**
     * Builds the fragment with its booking argument.
     */
    override fun a(factory: FragmentFactory): TimeslotBookingFragment {
        return TimeslotBookingFragment.newInstance(
            booking
        )
    }
}
