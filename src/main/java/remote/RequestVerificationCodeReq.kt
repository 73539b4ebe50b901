package remote

import com.google.gson.annotations.SerializedName

/**
 * A code request; the push token fields stay null when no token arrived in time.
 */
class RequestVerificationCodeReq(
    @SerializedName("phone") val phone: String,
    @SerializedName("unique_device_id") val deviceId: String,
    @SerializedName("sms") val sms: Boolean,
    @SerializedName("push_service") val pushTokenSource: String? = null,
    @SerializedName("notification_token") val pushToken: String? = null
)
