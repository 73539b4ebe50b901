package app.referral

import com.google.gson.annotations.SerializedName

/**
 * Представление статуса участия курьера в реферальной программе
 */
data class ReferralBonusParticipationDto(
        @SerializedName("participation_status") val participationStatus: String?,
        @SerializedName("update_datetime") val updateDatetime: String?,
        @SerializedName("participation_till_datetime") val participationTillDatetime: String?,
        @SerializedName("bonus_amount") val bonusAmount: String?,
        @SerializedName("bonus_points") val bonusPoints: String?,
        @SerializedName("target_orders_count") val targetOrdersCount: Int?
)
