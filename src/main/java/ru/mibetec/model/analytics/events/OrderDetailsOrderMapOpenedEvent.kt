/*
 * Map opened from order details; the OrderType property goes under the key status, not type.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderDetailsOrderMapOpenedEvent(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("status") val type: OrderEvents.OrderType,
) : Event(
    name = "order_details_order_map_opened",
)
