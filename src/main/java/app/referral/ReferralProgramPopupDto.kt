/*
 * Gson model of the referral program popup: the bonus definition id plus optional title and text
 * templates, all nullable.
 */
package app.referral

import com.google.gson.annotations.SerializedName

import ru.mibetec.base.model.templates.remote.ApiTemplateDto

data class ReferralProgramPopupDto(
    @SerializedName("courier_bonus_definition_id") val id: Int?,
    @SerializedName("ui_components") val components: Components?
) {
    data class Components(
        @SerializedName("title") val title: ApiTemplateDto?,
        @SerializedName("text") val text: ApiTemplateDto?
    )
}
