package remote

import app.model.response.ApiResponse
import com.google.gson.annotations.SerializedName as c_2

/**
 * How the code was sent (sms, call or push) and the experiment data that comes with it.
 */
class RequestResult : ApiResponse() {

    @c_2("transport")
    val transport: String? = null

    @c_2("segment")
    val segment: Int? = null

    @c_2("is_vpn_used")
    val vpnUsed: Boolean? = null

    @c_2("should_show_explanation_warning")
    val shouldShowExplanationWarning: Boolean? = null
}
