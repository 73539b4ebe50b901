/*
 * Reports a failed tap2go registration for the given order id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class TapToGoRegistrationFailed(
    @AnalyticsParam("order_id") val orderId: String,
) : Event(name = "tap2go_registration_failed")
