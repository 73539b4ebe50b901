/*
 * Request body that sends the viewed popup's id as courier_bonus_definition_id.
 */
package app.referral

import com.google.gson.annotations.SerializedName

data class MarkReferralProgramPopupViewedRequest(
	@SerializedName("courier_bonus_definition_id") val id: Int,
)
