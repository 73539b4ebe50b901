/*
 * Completion of Tap2Go registration for an order, with the order id; other Event arguments stay
 * default.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class Tap2GoRegistrationCompletedEvent(
    @AnalyticsParam("order_id") val oid: String,
) : Event(
    name = "tap2go_registration_completed",
)
