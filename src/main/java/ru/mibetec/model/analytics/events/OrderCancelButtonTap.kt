/*
 * Analytics event for an order cancel button tap, tagged with the order id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderCancelButtonTap(
        @AnalyticsParam("order_id")
        val orderId: String
): Event("order_cancel_order_button_tap")
