/*
 * Defines the order_point_arrival_invalid_server_state analytics event, keyed by order id, point
 * id and index.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointArrivalInvalidStateEvent(
    @AnalyticsParam("order_id")
    val orderId: String,
    @AnalyticsParam("point_id")
    val pointId: String,
    @AnalyticsParam("index")
    val index: Int,
) : Event("order_point_arrival_invalid_server_state")
