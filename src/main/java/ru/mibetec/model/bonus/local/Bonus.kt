/*
 * Immutable record of one bonus: its payout in currency and points, the orders it needs, its
 * status and fulfilment times.
 */
package ru.mibetec.model.bonus.local

import java.math.BigDecimal
import org.joda.time.DateTime

data class Bonus(
    val amountCurrency: BigDecimal,
    val amountPoints: BigDecimal,
    val ordersCount: Int,
    val status: BonusStatus,
    val timeAfterApprovalToFulfillSeconds: Int?,
    val fulfillTillDatetime: DateTime?,
    val fulfilledDatetime: DateTime?
)
