/*
 * Event for the first accepted order, carrying its source and order id, named
 * first_order_accepted, with a separate POSTHOG name, SINGLE behavior and four systems listed:
 * FIREBASE, FACEBOOK, ADJUST and POSTHOG.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class FirstOrderAcceptedEvent(
    @AnalyticsParam("source") val source: OrderEvents.Source,
    @AnalyticsParam("order_id") val orderId: String,
) : Event(
    name = "first_order_accepted",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_firstOrder_accepted"),
    behavior = Event.Behavior.SINGLE,
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK,
        AnalyticsSystemType.ADJUST,
        AnalyticsSystemType.POSTHOG,
    ),
)
