/*
 * Records when a paid waiting interruption happened for one order and address.
 */
package com.zenberel.delivery.model.order.waiting

import org.joda.time.DateTime

data class PaidWaitingInterruption(
    val orderId: String,
    val addressId: String,
    val timestamp: DateTime
)
