package app.referral

import com.google.gson.annotations.SerializedName as c_2
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

/**
 * This holds only the description template, which is null when the key is absent.
 */
data class BonusGroupUiComponent(@c_2("description") val description: ApiTemplateDto?)
