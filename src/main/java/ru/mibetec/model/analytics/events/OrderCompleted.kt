/*
 * Reports a completed order by id to Firebase and Facebook only; unlike the accepted event it
 * sends no source and pairs no PostHog string.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class OrderCompleted(
    @AnalyticsParam("order_id") val orderId: String
) : Event(
    name = "order_completed",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK
    )
)
