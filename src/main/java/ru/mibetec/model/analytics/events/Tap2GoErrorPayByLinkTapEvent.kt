/*
 * Tap on pay by link from the Tap2Go error, keyed by order id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class Tap2GoErrorPayByLinkTapEvent(
    @AnalyticsParam("order_id") val oid: String,
) : Event("tap2go_error_pay_by_link_tap")
