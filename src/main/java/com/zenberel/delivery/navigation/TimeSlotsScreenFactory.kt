/*
 * Serves the timeslot booking router: a date request opens the timeslots list for that day, and an
 * onboarding request opens onboarding for the given model. Neither method keeps any state.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.ui.onboarding.OnboardingFragmentFactory
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingRouter
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreen
import org.joda.time.LocalDate

class TimeSlotsScreenFactory : TimeslotBookingRouter {

    override fun createDateCommand(date: LocalDate): TimeslotsListScreen =
        TimeslotsListScreen(date)

    override fun createOnboardingCommand(onboarding: Onboarding): OnboardingFragmentFactory =
        OnboardingFragmentFactory(onboarding)
}
