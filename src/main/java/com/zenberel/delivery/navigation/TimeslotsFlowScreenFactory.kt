/*
 * Supplies each screen of the timeslots tab as a new object built only from its argument. The
 * factory keeps no state, so its methods can be called in any order and any number of times.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.ui.onboarding.OnboardingFragmentFactory
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarScreen
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArg
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsScreen
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsScreenFactory
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreen
import org.joda.time.LocalDate

/**
 * The screens of the TIMESLOTS tab: the calendar is its root, a day opens that day's list.
 */
class TimeslotsFlowScreenFactory : TimeslotsScreenFactory {

    override fun createRootScreen(): TimeslotsCalendarScreen = TimeslotsCalendarScreen()

    /**
     * The onboarding screen gets the Onboarding passed through unchanged.
     */
    override fun createOnboardingScreen(onboarding: Onboarding): OnboardingFragmentFactory =
        OnboardingFragmentFactory(onboarding)

    override fun createDayScreen(localDate: LocalDate): TimeslotsListScreen = TimeslotsListScreen(localDate)

    /**
     * The details screen receives the whole argument object, so what it shows depends on how the
     * caller built the TimeslotDetailsArg.
     */
    override fun createDetailsScreen(timeslotDetailsArg: TimeslotDetailsArg): TimeslotDetailsScreen =
        TimeslotDetailsScreen(timeslotDetailsArg)
}
