/*
 * Pairs a commission amount with its withdrawal amount as BigDecimals.
 */
package app.withdraw

import java.math.BigDecimal

data class WithdrawCommissionCalculation(
    val commissionAmount: BigDecimal,
    val withdrawalAmount: BigDecimal,
)
