package courier.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Token and push service may be null; the marketing-consent flag is required.
 */
class LoginRequest(
    @c_2("phone") val phone: String,
    @c_2("code") val code: String,
    @c_2("unique_device_id") val deviceId: String,
    @c_2("notification_token") val token: String?,
    @c_2("push_service") val pushService: String?,
    @c_2("is_agreed_to_receive_marketing_notifications") val isAgreedToReceiveMarketingNotifications: Boolean
)
