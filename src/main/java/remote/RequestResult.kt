package remote

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * How the code was sent (sms, call or push) and the experiment data that comes with it.
 */
class RequestResult : ApiResponse() {

    @SerializedName("transport")
    val transport: String? = null

    @SerializedName("segment")
    val segment: Int? = null

    @SerializedName("is_vpn_used")
    val vpnUsed: Boolean? = null

    @SerializedName("should_show_explanation_warning")
    val shouldShowExplanationWarning: Boolean? = null
}
