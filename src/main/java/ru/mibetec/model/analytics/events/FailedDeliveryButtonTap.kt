/*
 * Analytics event for a failed-delivery button tap, tagged with the order id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class FailedDeliveryButtonTap(
    @AnalyticsParam("order_id")
    val orderId: String
): Event("order_point_failed_delivery_button_tap")
