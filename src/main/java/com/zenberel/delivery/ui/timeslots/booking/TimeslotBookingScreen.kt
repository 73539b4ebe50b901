/*
 * Cicerone screen that opens the booking fragment for a booking. It ignores the supplied
 * FragmentFactory and builds the fragment through newInstance.
 */
package com.zenberel.delivery.ui.timeslots.booking

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TimeslotBookingScreen(
    private val booking: TimeSlotBooking
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): TimeslotBookingFragment {
        return TimeslotBookingFragment.newInstance(
            booking
        )
    }
}
