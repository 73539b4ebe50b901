/*
 * Tap on the departure button at an order point, with the order id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderPointDepartureButtonTapEvent(
    @AnalyticsParam("order_id") val orderId: String,
) : Event("order_point_departure_button_tap")
