/*
 * Reports a finished onboarding of a given type to Firebase and PostHog. The second Event argument
 * pairs POSTHOG with the separate string "courier_onboarding_completed", while the other systems
 * get only "onboarding_completed".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class OnboardingCompleted(
    @AnalyticsParam("onboarding_type") val onboardingType: String
) : Event(
    name = "onboarding_completed",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_onboarding_completed"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
