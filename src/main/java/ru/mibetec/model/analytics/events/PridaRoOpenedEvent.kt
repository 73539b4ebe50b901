/*
 * Defines the payout_history_opened analytics event, recording the source it was opened from.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * Besides the name payout_history_opened, Event receives a map pairing POSTHOG with
 * courier_pridaRo_opened.
 */
internal class PridaRoOpenedEvent(
    @AnalyticsParam("source")
    val source: PridaRoEvents.Source,
) : Event(
    "payout_history_opened",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_pridaRo_opened"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG,
    ),
)
