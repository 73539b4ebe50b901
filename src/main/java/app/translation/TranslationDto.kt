package app.translation

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so consumers must tolerate entries missing a code or value.
 */
internal data class TranslationDto(
    @c_2("code") val code: String?,
    @c_2("value") val value: String?,
)
