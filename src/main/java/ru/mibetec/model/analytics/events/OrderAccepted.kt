/*
 * Reports an accepted order, with its OrderEvents source and order id, to PostHog, Firebase and
 * Facebook. The second Event argument pairs PostHog with the separate string
 * "courier_order_accepted".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class OrderAccepted(
    @AnalyticsParam("source") val source: OrderEvents.Source,
    @AnalyticsParam("order_id") val orderId: String
) : Event(
    name = "order_accepted",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_order_accepted"),
    systems = listOf(
        AnalyticsSystemType.POSTHOG,
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK
    )
)
