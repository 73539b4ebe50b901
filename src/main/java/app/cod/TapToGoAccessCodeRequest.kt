/*
 * Holds the body for saveTapToGoAccessCode, sending the code and the login as JSON. Neither value
 * may be null.
 */
package app.cod

import com.google.gson.annotations.SerializedName

class TapToGoAccessCodeRequest(
        @SerializedName("access_code")
        private val code: String,
        @SerializedName("login")
        private val login: String
)
