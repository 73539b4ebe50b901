/*
 * Opens the timeslots list for the given date when the repeat booking flow asks for its timeslots
 * screen.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreen
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingScreens
import org.joda.time.LocalDate

class RepeatBookingScreenFactory : TimeslotRepeatBookingScreens {

    override fun timeslotsScreen(date: LocalDate): TimeslotsListScreen =
        TimeslotsListScreen(date)
}
