/*
 * Card check-in event for an order point; the event name is the alias of the passed
 * CardCheckInEvents.Name, so this one class serves several event names.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class CardCheckInEvent(
    @AnalyticsParam("order_id") val oid: String,
    @AnalyticsParam("has_ibox_orders") val hasIboxOrders: Boolean,
    @AnalyticsParam("order_point_state") val state: OrderPointState,
    name: CardCheckInEvents.Name,
) : Event(
    name.alias
)
