/*
 * Event for the first completed order id, named first_order_completed, with SINGLE behavior and
 * FIREBASE, FACEBOOK and ADJUST listed; no per-system name map is passed.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class FirstOrderCompletedEvent(
    @AnalyticsParam("order_id") val orderId: String,
) : Event(
    name = "first_order_completed",
    behavior = Event.Behavior.SINGLE,
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK,
        AnalyticsSystemType.ADJUST,
    ),
)
