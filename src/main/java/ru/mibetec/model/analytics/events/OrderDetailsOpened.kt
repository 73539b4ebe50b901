/*
 * Reports that order details were opened, with the order type and source, to PostHog and Firebase,
 * pairing PostHog with "courier_orderDetails_opened".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class OrderDetailsOpened(
    @AnalyticsParam(value = "type") val orderType: OrderEvents.OrderType,
    @AnalyticsParam(value = "source") val source: OrderEvents.Source
) : Event(
    name = "order_details_opened",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_orderDetails_opened"),
    systems = listOf(
        AnalyticsSystemType.POSTHOG,
        AnalyticsSystemType.FIREBASE
    )
)
