/*
 * Analytics event for tapping an order's client store tab; the order type is sent under the
 * "status" key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderClientStoreTabTap(
        @AnalyticsParam("order_id")
        val orderId: String,
        @AnalyticsParam("status")
        val type: OrderEvents.OrderType
): Event("order_client_store_tab_tap")
