/*
 * Push display event with the type, analytics id and template code, named push_displayed, with a
 * separate POSTHOG name and listing FIREBASE and POSTHOG.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class PushDisplayedEvent(
    @AnalyticsParam("type") val type: String,
    @AnalyticsParam("analytics_id") val analyticsId: String,
    @AnalyticsParam("template_code") val templateCode: String,
) : Event(
    name = "push_displayed",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_push_displayed"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG,
    ),
) {

    /**
     * Builds the event from PushAnalyticsData. A null type or template code turns into an empty
     * string, and analyticsId is passed unchanged.
     */
    constructor(pushAnalyticsData: PushEvents.PushAnalyticsData) : this(
        type = pushAnalyticsData.type ?: "",
        analyticsId = pushAnalyticsData.analyticsId,
        templateCode = pushAnalyticsData.templateCode ?: "",
    )

}
