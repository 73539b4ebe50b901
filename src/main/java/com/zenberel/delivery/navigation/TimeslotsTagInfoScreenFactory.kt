package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.timeslots.filter.TimeslotsDayFlowFactory
import com.zenberel.delivery.ui.timeslots.taginfo.TimeslotsTagInfoScreen
import org.joda.time.LocalDate

/**
 * The filter of a day opens the explanation of the timeslot tags of that day.
 */
class TimeslotsTagInfoScreenFactory : TimeslotsDayFlowFactory {

    override fun create(localDate: LocalDate): TimeslotsTagInfoScreen = TimeslotsTagInfoScreen(localDate)
}
