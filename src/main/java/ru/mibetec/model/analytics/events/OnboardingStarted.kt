/*
 * Reports the start of an onboarding to Firebase and PostHog. PostHog is paired with
 * "courier_onboardingFirstScreen_shown", a string that speaks of the first screen being shown.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class OnboardingStarted(
    @AnalyticsParam("onboarding_type") val onboardingType: String
) : Event(
    name = "onboarding_started",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_onboardingFirstScreen_shown"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
