/*
 * Builds the timeslots flow presenter and gives it the router of the given fragment's Cicerone, so
 * the commands it issues drive that fragment's container.
 */
package com.zenberel.delivery.ui.timeslots.flow

import com.zenberel.delivery.model.onboarding.OnboardingProvider2

import ru.mibetec.base.di.RouterResolver
import ru.mibetec.model.region.RegionProvider2 as RegionProviderContract

class TimeslotsFlowModule : RouterResolver() {

    fun createPresenter(
        fragment: TimeslotsFlowFragment,
        onboardingProvider: OnboardingProvider2,
        regionProviderContract: RegionProviderContract,
        timeslotsFlowScreenFactory: TimeslotsScreenFactory
    ): TimeslotsFlowPresenter {
        // The providers and the factory pass through unchanged; only the router comes from the
        // fragment.
        return TimeslotsFlowPresenter(
            onboardingProvider,
            regionProviderContract,
            timeslotsFlowScreenFactory,
            router = fragment.cicerone.router
        )
    }
}
