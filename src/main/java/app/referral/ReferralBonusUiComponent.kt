/*
 * Gson model holding the optional templated referral bonus description, read from the
 * referral_bonus_description key.
 */
package app.referral

import com.google.gson.annotations.SerializedName

import ru.mibetec.base.model.templates.remote.ApiTemplateDto

data class ReferralBonusUiComponent(
    @SerializedName("referral_bonus_description")
    val description: ApiTemplateDto?
)
