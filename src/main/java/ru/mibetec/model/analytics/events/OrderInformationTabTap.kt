/*
 * Reports a tap on an order's information tab, sending the order type under the "status" key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderInformationTabTap(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("status") val orderType: OrderEvents.OrderType
) : Event(name = "order_information_tab_tap")
