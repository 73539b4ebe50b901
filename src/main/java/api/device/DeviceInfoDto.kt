/*
 * Gson request body that describes the device, with each private field written under its
 * SerializedName key; only the notification token and push service may be null.
 */
package api.device

import com.google.gson.annotations.SerializedName

data class DeviceInfoDto(
    @SerializedName("unique_device_id")
    private val uniqueDeviceId: String,
    @SerializedName("notification_token")
    private val token: String?,
    @SerializedName("device_type")
    private val deviceType: String,
    @SerializedName("push_service")
    private val pushService: String?,
    @SerializedName("device_model")
    private val deviceModel: String,
    @SerializedName("screen_width")
    private val screenWidth: Int,
    @SerializedName("screen_height")
    private val screenHeight: Int,
    @SerializedName("battery_capacity")
    private val batteryCapacity: Int,
)
