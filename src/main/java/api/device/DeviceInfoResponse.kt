package api.device

import com.google.gson.annotations.SerializedName as c_2

/**
 * application is nullable apart from isSuccessful, so callers check both
 */
data class DeviceInfoResponse(
    @c_2("device_application")
    val deviceApplication: ApplicationInfo?,
    @c_2("is_successful")
    val isSuccessful: Boolean,
)
