/*
 * Gson model of one referred courier's bonus progress. Every field is nullable, and
 * toLocalReferralBonus fills in the defaults. Only courier_id is required there. Amounts and
 * points arrive as decimal strings. Dates arrive as strings and are parsed by Joda DateTime, so a
 * malformed value throws during mapping rather than during deserialization.
 */
package app.referral

import com.google.gson.annotations.SerializedName

data class ReferralBonusDto(
	@SerializedName("courier_id") val courierId: Long?,
	@SerializedName("courier_name") val courierName: String?,
	@SerializedName("participation_till_datetime") val participationTillDatetime: String?,
	@SerializedName("total_possible_bonuses_amount") val totalPossibleBonusesAmount: String?,
	@SerializedName("total_received_bonuses_amount") val totalReceivedBonusesAmount: String?,
	@SerializedName("total_possible_bonuses_points") val totalPossibleBonusesPoints: String?,
	@SerializedName("total_received_bonuses_points") val totalReceivedBonusesPoints: String?,
	@SerializedName("target_orders_count") val targetOrdersCount: Int?,
	@SerializedName("active_bonus_completed_orders_count") val activeBonusCompletedOrdersCount: Int?,
	@SerializedName("active_bonus_fulfill_orders_count") val activeBonusFulfillOrdersCount: Int?,
	@SerializedName("referral_bonus_participations") val referralBonusParticipations: List<ReferralBonusParticipationDto>?,
	@SerializedName("ui_components") val uiComponent: ReferralBonusUiComponent?,
)
