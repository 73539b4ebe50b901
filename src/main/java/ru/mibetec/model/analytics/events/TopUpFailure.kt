/*
 * Reports a failed top-up, with its source and the amount as a BigDecimal, to Firebase and
 * PostHog. It pairs PostHog with "courier_topUp_failed".
 */
package ru.mibetec.model.analytics.events

import java.math.BigDecimal
import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class TopUpFailure(
    @AnalyticsParam("source") val source: TopUpEvents.Source,
    @AnalyticsParam("amount") val amount: BigDecimal
) : Event(
    name = "top_up_failure",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_topUp_failed"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
