/*
 * Mirrors the next-slide event for a backward tap, sending onboarding type and slide number under
 * the same keys.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OnboardingPreviousSlideTap(
    @AnalyticsParam("onboarding_type") val onboardingType: String,
    @AnalyticsParam("slide_number") val slideNumber: Int,
): Event(name = "onboarding_previous_slide_tap")
