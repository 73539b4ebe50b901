/*
 * Bonus screen state: the bonus groups plus referral promo code data, a rules document URL and an
 * optional referral pop-up.
 */
package ru.mibetec.model.bonus.local

data class BonusState(
    val bonusGroups: List<BonusGroup>,
    val isApplyingReferralPromoCodeAllowed: Boolean,
    val referralPromoCode: String?,
    val referralProgramRulesDocumentUrl: String?,
    val referralProgramPopup: ReferralProgramPopup?
)
