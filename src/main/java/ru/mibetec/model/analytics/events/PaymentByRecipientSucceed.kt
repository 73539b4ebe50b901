/*
 * Reports a successful payment by the recipient for the given order id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class PaymentByRecipientSucceed(
    @AnalyticsParam("order_id") val orderId: String,
) : Event(name = "payment_by_recipient_succeed")
