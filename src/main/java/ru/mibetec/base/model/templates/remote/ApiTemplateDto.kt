/*
 * Gson shape of a template string and its parameter list; both may be null.
 */
package ru.mibetec.base.model.templates.remote

import com.google.gson.annotations.SerializedName

data class ApiTemplateDto(
    @SerializedName("template") val template: String?, @SerializedName("values") val values: List<ApiTemplateParamDto>?
)
