package locale

import com.google.gson.annotations.SerializedName

/**
 * The language the courier chose, by its api code ("en", "pt", ...).
 */
data class ChangeLocaleRequest(
    @SerializedName("locale_code") val localeCode: String
)
