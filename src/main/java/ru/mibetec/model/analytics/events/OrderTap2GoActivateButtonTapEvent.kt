/*
 * Tap on the Tap2Go activate button for an order, with the has_ibox_orders flag.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class OrderTap2GoActivateButtonTapEvent(
    @AnalyticsParam("order_id") val oid: String,
    @AnalyticsParam("has_ibox_orders") val hasIboxOrders: Boolean,
) : Event("order_tap2go_activate_button_tap")
