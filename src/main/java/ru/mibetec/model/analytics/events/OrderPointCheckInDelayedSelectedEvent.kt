/*
 * Selection of a delayed check-in at an order point, with order id, point id and index.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointCheckInDelayedSelectedEvent(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("point_id") val pointId: String,
    @AnalyticsParam("index") val index: Int,
) : Event("order_point_check_in_delayed_selected")
