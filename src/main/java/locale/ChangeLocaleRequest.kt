package locale

import com.google.gson.annotations.SerializedName as c_2

/**
 * The language the courier chose, by its api code ("en", "pt", ...).
 */
data class ChangeLocaleRequest(
    @c_2("locale_code") val localeCode: String
)
