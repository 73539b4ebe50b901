/*
 * Push click event with the type, analytics id and template code, named push_clicked, with a
 * separate POSTHOG name and listing FIREBASE and POSTHOG.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class PushClickedEvent(
    @AnalyticsParam("type") val type: String,
    @AnalyticsParam("analytics_id") val analyticsId: String,
    @AnalyticsParam("template_code") val templateCode: String,
) : Event(
    name = "push_clicked",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_push_clicked"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG,
    ),
) {

    /**
     * Builds the event from PushAnalyticsData. A null type or template code becomes an empty
     * string, and analyticsId is passed through as it is.
     */
    constructor(pushAnalyticsData: PushEvents.PushAnalyticsData) : this(
        type = pushAnalyticsData.type ?: "",
        analyticsId = pushAnalyticsData.analyticsId,
        templateCode = pushAnalyticsData.templateCode ?: "",
    )

}
