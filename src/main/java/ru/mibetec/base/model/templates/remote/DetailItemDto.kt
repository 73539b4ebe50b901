/*
 * Gson shape of a detail row that maps JSON keys onto fields; every field is nullable, so an
 * absent key leaves null.
 */
package ru.mibetec.base.model.templates.remote

import com.google.gson.annotations.SerializedName

data class DetailItemDto(
    @SerializedName("icon_name") val iconName: String?,
    @SerializedName("primary_text") val primaryText: ApiTemplateDto?,
    @SerializedName("secondary_text") val secondaryText: ApiTemplateDto?,
    @SerializedName("muted_text") val mutedText: ApiTemplateDto?
)
