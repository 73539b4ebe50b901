/*
 * Body of the login call. Phone, code and device id are required, while the notification token and
 * push service may be null. The marketing consent flag is always set.
 */
package courier.remote

import com.google.gson.annotations.SerializedName

class LoginRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String,
    @SerializedName("unique_device_id") val deviceId: String,
    @SerializedName("notification_token") val token: String?,
    @SerializedName("push_service") val pushService: String?,
    @SerializedName("is_agreed_to_receive_marketing_notifications") val isAgreedToReceiveMarketingNotifications: Boolean
)
