/*
 * One courier instruction from the server config: a code, HTML content and an importance flag.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class CourierInstructionDto(
    @SerializedName("code") val code: String?,
    @SerializedName("content_html") val contentHtml: String?,
    @SerializedName("is_important") val isImportant: Boolean?,
)
