/*
 * Gson model of the bonus-state response. Every field is nullable, so toLocalBonusState decides
 * the defaults and which absent values are errors.
 */
package app.referral

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

data class BonusStateResponse(
	@SerializedName("courier_bonus_groups") val bonusGroups: List<BonusGroupDto>?,
	@SerializedName("is_applying_referral_promo_code_allowed") val isApplyingReferralPromoCodeAllowed: Boolean?,
	@SerializedName("referral_promo_code") val referralPromoCode: String?,
	@SerializedName("referral_program_rules_document_url") val referralProgramRulesDocumentUrl: String?,
	@SerializedName("referral_program_popup") val referralProgramPopup: ReferralProgramPopupDto?,
) : ApiResponse()
