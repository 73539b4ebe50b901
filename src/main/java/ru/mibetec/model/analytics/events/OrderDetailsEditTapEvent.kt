/*
 * Edit tap on order details; the OrderType property is sent under the key status, not type.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderDetailsEditTapEvent(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("status") val type: OrderEvents.OrderType,
) : Event(
    name = "order_details_edit_tap",
)
