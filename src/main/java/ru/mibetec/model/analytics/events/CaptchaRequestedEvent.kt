/*
 * Captcha request event carrying the requested path, named captcha_requested, with a separate
 * POSTHOG name and listing FIREBASE and POSTHOG as systems.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class CaptchaRequestedEvent(
    @AnalyticsParam("path") val path: String,
) : Event(
    name = "captcha_requested",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_captcha_requested"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG,
    ),
)
