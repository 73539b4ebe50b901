/*
 * Gson fills url from the response; callers can only read it.
 */
package en

import com.google.gson.annotations.SerializedName

class CaptchaUrlResponse {
    @SerializedName("url")
    var url: String? = null
        private set
}
