/*
 * Holds the optional description template from a bonus group's ui_components object.
 */
package app.referral

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

data class BonusGroupUiComponent(@SerializedName("description") val description: ApiTemplateDto?)
