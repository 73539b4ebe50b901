/*
 * Response envelope for translations; the list stays null when the field is absent.
 */
package app.translation

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

internal class TranslationsResponse : ApiResponse() {
    @SerializedName("translations")
    val translations: List<TranslationDto>? = null
}
