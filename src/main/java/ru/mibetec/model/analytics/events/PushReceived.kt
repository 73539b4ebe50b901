/*
 * Reports a received push to Firebase and PostHog, pairing PostHog with "courier_push_received",
 * and records whether the push may be displayed. The secondary constructor builds the event from
 * PushEvents.PushAnalyticsData.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class PushReceived(
    @AnalyticsParam("type") val type: String,
    @AnalyticsParam("analytics_id") val analyticsId: String,
    @AnalyticsParam("template_code") val templateCode: String,
    @AnalyticsParam("is_allowed_to_display") val isAllowedToDisplay: Boolean,
) : Event(
    name = "push_received",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_push_received"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
) {
    /**
     * A null type or template code becomes an empty string, so both String parameters are always
     * filled; analyticsId is passed as it is.
     */
    constructor(pushAnalyticsData: PushEvents.PushAnalyticsData, isAllowedToDisplay: Boolean) : this(
        type = pushAnalyticsData.type ?: "",
        analyticsId = pushAnalyticsData.analyticsId,
        templateCode = pushAnalyticsData.templateCode ?: "",
        isAllowedToDisplay = isAllowedToDisplay,
    )
}
