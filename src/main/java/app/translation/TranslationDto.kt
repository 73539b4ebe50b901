/*
 * One translation entry: a code and its value, either of which may be null.
 */
package app.translation

import com.google.gson.annotations.SerializedName

internal data class TranslationDto(
    @SerializedName("code") val code: String?,
    @SerializedName("value") val value: String?,
)
