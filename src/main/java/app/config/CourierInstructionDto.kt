package app.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields may be null, so an instruction without a code must be handled.
 */
data class CourierInstructionDto(
    @c_2("code") val code: String?,
    @c_2("content_html") val contentHtml: String?,
    @c_2("is_important") val isImportant: Boolean?,
)
