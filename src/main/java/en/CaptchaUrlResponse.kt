package en

import com.google.gson.annotations.SerializedName as c_2

class CaptchaUrlResponse {
    @c_2("url")
    var url: String? = null
        private set
}
