/*
 * Tap on receive cash from the Tap2Go error, keyed by order id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class Tap2GoErrorReceiveCashTapEvent(
    @AnalyticsParam("order_id") val oid: String,
) : Event("tap2go_error_receive_cash_tap")
