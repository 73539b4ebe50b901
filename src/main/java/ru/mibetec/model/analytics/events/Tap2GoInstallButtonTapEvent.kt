/*
 * Tap on the Tap2Go install button for an order, with the has_ibox_orders flag.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class Tap2GoInstallButtonTapEvent(
    @AnalyticsParam("order_id") val oid: String,
    @AnalyticsParam("has_ibox_orders") val hasIboxOrders: Boolean,
) : Event("tap2go_install_button_tap")
