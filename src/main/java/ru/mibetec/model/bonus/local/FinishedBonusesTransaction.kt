/*
 * Record of one finished bonus transaction with its amounts, order count, time and name, carrying
 * a Summary of monthly totals.
 */
package ru.mibetec.model.bonus.local

import java.math.BigDecimal
import org.joda.time.DateTime

data class FinishedBonusesTransaction(
    val id: Long,
    val index: Int,
    val type: BonusType,
    val status: BonusStatus,
    val bonusAmountCurrency: BigDecimal,
    val bonusAmountPoints: BigDecimal,
    val orders: Int,
    val timestamp: DateTime,
    val name: String,
    val summary: Summary
) {
    /**
     * Totals default to zero when only the month is given.
     */
    data class Summary(
        val month: Int,
        val totalEarningsCurrency: BigDecimal = BigDecimal.ZERO,
        val totalEarningsPoints: BigDecimal = BigDecimal.ZERO
    )
}
