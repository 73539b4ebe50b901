/*
 * Opening of the Tap2Go onboarding video, keyed by order id; other Event arguments keep their
 * defaults.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OnboardingTap2GoVideoOpenedEvent(
    @AnalyticsParam("order_id") val oid: String,
) : Event("onboarding_tap2go_video_opened")
