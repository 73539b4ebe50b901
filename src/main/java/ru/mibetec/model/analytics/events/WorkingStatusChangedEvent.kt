/*
 * Working status change; the ProfileEvents.WorkingStatus is sent under the key position, with a
 * separate POSTHOG name and FIREBASE and POSTHOG listed as systems.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class WorkingStatusChangedEvent(
    @AnalyticsParam("position") val status: ProfileEvents.WorkingStatus,
) : Event(
    name = "working_status_changed",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_working_status_changed"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG,
    ),
)
