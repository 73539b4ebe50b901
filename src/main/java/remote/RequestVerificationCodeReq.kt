package remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * A code request; the push token fields stay null when no token arrived in time.
 */
class RequestVerificationCodeReq(
    @c_2("phone") val phone: String,
    @c_2("unique_device_id") val deviceId: String,
    @c_2("sms") val sms: Boolean,
    @c_2("push_service") val pushTokenSource: String? = null,
    @c_2("notification_token") val pushToken: String? = null
)
