package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArg
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsScreen
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterScreen
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreens
import org.joda.time.LocalDate

/**
 * The screens a day's timeslot list opens: a timeslot's details, and the filter of that day
 * (TimeslotsListPresenter.openFilterScreen asks for it as repeatBookingScreen).
 */
class TimeslotsListScreenFactory : TimeslotsListScreens {

    override fun timeslotDetailsScreen(arg: TimeslotDetailsArg): TimeslotDetailsScreen = TimeslotDetailsScreen(arg)

    override fun repeatBookingScreen(baseDay: LocalDate): TimeslotsFilterScreen = TimeslotsFilterScreen(baseDay)
}
