/*
 * Counterpart for the instruction tab, which likewise sends the order type under "status" next to
 * the order id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderInstructionTabTap(
    @AnalyticsParam("order_id") val orderId: String,
    @AnalyticsParam("status") val orderType: OrderEvents.OrderType
) : Event(name = "order_instruction_tab_tap")
