package app.translation

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName as c_2

internal class TranslationsResponse : ApiResponse() {
    /**
     * Stays null, not an empty list, when the payload has no translations.
     */
    @c_2("translations")
    val translations: List<TranslationDto>? = null
}
