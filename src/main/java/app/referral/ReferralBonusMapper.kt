/*
 * Converts a ReferralBonusDto into a ReferralBonus and keeps the caller's list position in
 * indexInResponse.
 */
package app.referral

import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.base.model.templates.remote.toApiTemplate
import ru.mibetec.model.bonus.local.ReferralBonus

/**
 * A null courierId throws NullPointerException. Missing amounts become zero, counts become 0, the
 * name becomes empty and participations become an empty list. targetOrdersCount defaults to 1,
 * unlike the other counts. A non-numeric amount string throws NumberFormatException.
 */
internal fun ReferralBonusDto.toLocalReferralBonus(indexInResponse: Int): ReferralBonus {
	return ReferralBonus(
		indexInResponse = indexInResponse,
		courierId = courierId!!,
		courierName = courierName.orEmpty(),
		participationTillDatetime = participationTillDatetime?.let { DateTime(it) },
		totalPossibleBonusesAmount = totalPossibleBonusesAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
		totalReceivedBonusesAmount = totalReceivedBonusesAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
		totalPossibleBonusesPoints = totalPossibleBonusesPoints?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
		totalReceivedBonusesPoints = totalReceivedBonusesPoints?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
		targetOrdersCount = targetOrdersCount ?: 1,
		activeBonusCompletedOrdersCount = activeBonusCompletedOrdersCount ?: 0,
		activeBonusFulfillOrdersCount = activeBonusFulfillOrdersCount ?: 0,
		referralBonusParticipations = referralBonusParticipations.orEmpty().map {
			it.toReferralBonusParticipation()
		},
		description = uiComponent?.description?.toApiTemplate(),
	)
}
