/*
 * Same shape as the first completed order event but named first_order_completed_nonpartners; it
 * also passes SINGLE behavior and lists FIREBASE, FACEBOOK and ADJUST, with no per-system names.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class FirstOrderCompletedNonpartnersEvent(
    @AnalyticsParam("order_id") val orderId: String,
) : Event(
    name = "first_order_completed_nonpartners",
    behavior = Event.Behavior.SINGLE,
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK,
        AnalyticsSystemType.ADJUST,
    ),
)
