/*
 * Gson-parsed reply to a device info submission, holding a success flag and optional application
 * info.
 */
package api.device

import com.google.gson.annotations.SerializedName

data class DeviceInfoResponse(
    @SerializedName("device_application")
    val deviceApplication: ApplicationInfo?,
    @SerializedName("is_successful")
    val isSuccessful: Boolean,
)
