package api.device

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only token and pushService may be null; the properties are private, so this object is built but
 * never read in Kotlin
 */
data class DeviceInfoDto(
    @c_2("unique_device_id")
    private val uniqueDeviceId: String,
    @c_2("notification_token")
    private val token: String?,
    @c_2("device_type")
    private val deviceType: String,
    @c_2("push_service")
    private val pushService: String?,
    @c_2("device_model")
    private val deviceModel: String,
    @c_2("screen_width")
    private val screenWidth: Int,
    @c_2("screen_height")
    private val screenHeight: Int,
    @c_2("battery_capacity")
    private val batteryCapacity: Int,
)
