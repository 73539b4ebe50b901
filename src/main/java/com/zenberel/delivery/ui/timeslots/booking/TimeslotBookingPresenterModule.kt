/*
 * Builds the booking presenter for a fragment from the fragment's booking argument plus injected
 * collaborators for timeslots, formatting, A/B testing, onboarding, strings and navigation.
 */
package com.zenberel.delivery.ui.timeslots.booking

import com.github.terrakok.cicerone.Router
import app.abtesting.AbTestingProvider2
import com.zenberel.delivery.model.onboarding.OnboardingProvider
import com.zenberel.delivery.model.timeslots.TimeSlotManager
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings

class TimeslotBookingPresenterModule : RouterResolver() {
    fun providePresenter(
        timeslotBookingFragment: TimeslotBookingFragment,
        provider: TimeSlotManager,
        currencyFormatUtils: CurrencyFormatUtils,
        dateTimeFormatter: DateFormatter,
        abTestingProvider: AbTestingProvider2,
        onboardingProvider: OnboardingProvider,
        strings: Strings,
        screenFactory: TimeslotBookingRouter,
        router: Router
    ): TimeslotBookingPresenter {
        // Reading timeSlotBooking performs the fragment's lazy argument read. The fragment must
        // therefore carry the booking argument when the presenter is built.
        return TimeslotBookingPresenter(
            timeslotBookingFragment.timeSlotBooking,
            provider,
            currencyFormatUtils,
            dateTimeFormatter,
            abTestingProvider,
            onboardingProvider,
            strings,
            screenFactory,
            router
        )
    }
}
