package com.zenberel.delivery.ui.timeslots.booking

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as d_2

class TimeslotBookingScreen(
    private val booking: TimeSlotBooking
) : d_2 {
    /**
     * Builds the fragment with its booking argument.
     */
    override fun createFragment(factory: FragmentFactory): TimeslotBookingFragment {
        return TimeslotBookingFragment.newInstance(
            booking
        )
    }
}
