/*
 * Holds one courier's referral bonus data: bonus amounts and points, possible versus received,
 * with the order counts they depend on and an optional participation deadline.
 */
package ru.mibetec.model.bonus.local

import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.base.model.templates.local.ApiTemplate

data class ReferralBonus(
    val indexInResponse: Int,
    val courierId: Long,
    val courierName: String,
    val participationTillDatetime: DateTime?,
    val totalPossibleBonusesAmount: BigDecimal,
    val totalReceivedBonusesAmount: BigDecimal,
    val totalPossibleBonusesPoints: BigDecimal,
    val totalReceivedBonusesPoints: BigDecimal,
    val targetOrdersCount: Int,
    val activeBonusCompletedOrdersCount: Int,
    val activeBonusFulfillOrdersCount: Int,
    val referralBonusParticipations: List<*>,
    val description: ApiTemplate?
)
