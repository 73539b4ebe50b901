/*
 * Analytics event for tapping an order's transactions tab; the order type is sent under the
 * "status" key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderTransactionsTabTap(
        @AnalyticsParam("order_id")
        val orderId: String,
        @AnalyticsParam("status")
        val type: OrderEvents.OrderType
): Event("order_transactions_tab_tap")
