/*
 * Reports a tap to the next onboarding slide, with the onboarding type and the slide number.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OnboardingNextSlideTap(
    @AnalyticsParam("onboarding_type") val onboardingType: String,
    @AnalyticsParam("slide_number") val slideNumber: Int,
): Event(name = "onboarding_next_slide_tap")
