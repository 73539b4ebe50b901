/*
 * Holds a commission breakdown: an optional total, a list of detail rows and a required payment
 * row, each a title with an amount.
 */
package ru.mibetec.model.order.local

import java.io.Serializable
import java.math.BigDecimal

data class CommissionDetails(
    val total: PaymentDetails?,
    val detalization: List<PaymentDetails>,
    val payment: PaymentDetails
) : Serializable {

    data class PaymentDetails(val title: String, val amount: BigDecimal) : Serializable
}
