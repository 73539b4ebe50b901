/*
 * Display of the Tap2Go error for an order, keyed by order id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class Tap2GoErrorShownEvent(
    @AnalyticsParam("order_id") val oid: String,
) : Event("tap2go_error_shown")
