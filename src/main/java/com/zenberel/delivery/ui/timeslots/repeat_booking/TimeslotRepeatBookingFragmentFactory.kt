/*
 * A Cicerone screen that builds the repeat-booking fragment for the booking it was given. The
 * FragmentFactory argument is not used.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking

class TimeslotRepeatBookingFragmentFactory(
    private val booking: TimeSlotBooking
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): TimeslotRepeatBookingFragment {
        return TimeslotRepeatBookingFragment.newInstance(booking)
    }
}
