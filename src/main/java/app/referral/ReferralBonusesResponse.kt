/*
 * Gson-mapped page of a courier's referral bonuses with its paging position and total counts;
 * every field is nullable, since Gson leaves missing keys null.
 */
package app.referral

import com.google.gson.annotations.SerializedName

import app.model.response.ApiResponse

data class ReferralBonusesResponse(
        @SerializedName("courier_referral_bonuses") val courierReferralBonuses: List<ReferralBonusDto>?,
        @SerializedName("current_page_number") val currentPageNumber: Int?,
        @SerializedName("total_pages_count") val totalPagesCount: Int?,
        @SerializedName("total_referral_couriers_count") val totalReferralCouriersCount: Int?
) : ApiResponse()
