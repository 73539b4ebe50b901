/*
 * Holds a withdrawal minimum and commission parameters; only minAmount is readable outside the
 * class.
 */
package app.withdraw

import java.math.BigDecimal

import ru.mibetec.model.withdraw.local.WithdrawCommissionType

data class WithdrawSettings(
    val minAmount: BigDecimal?,
    private val commissionType: WithdrawCommissionType,
    private val fixedAmount: BigDecimal?,
    private val percentage: Float?
)
