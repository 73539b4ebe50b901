/*
 * A referral bonus participation with its status, optional timestamps, BigDecimal amount and
 * points, and a target order count.
 */
package ru.mibetec.model.bonus.local

import java.math.BigDecimal
import org.joda.time.DateTime

data class ReferralBonusParticipation(
    val participationStatus: Status,
    val updateDatetime: DateTime?,
    val participationTillDatetime: DateTime?,
    val bonusAmount: BigDecimal,
    val bonusPoints: BigDecimal,
    val targetOrdersCount: Int
) {
    enum class Status {ACTIVE, EXPIRED, RECEIVED}
}
