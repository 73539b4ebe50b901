/*
 * Analytics event for an order point close button tap, carrying the order id, the point id and an
 * integer index.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointCloseButtonTap(
        @AnalyticsParam("order_id")
        val orderId: String,
        @AnalyticsParam("point_id")
        val pointId: String,
        @AnalyticsParam("index")
        val index: Int
): Event("order_point_close_button_tap")
