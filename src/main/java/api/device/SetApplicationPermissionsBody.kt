/*
 * Request body that pairs a device application id with a location-tracking value, both sent as
 * strings.
 */
package api.device

import com.google.gson.annotations.SerializedName

data class SetApplicationPermissionsBody(
    @SerializedName("device_application_id")
    private val deviceApplicationId: String,
    @SerializedName("location_tracking")
    private val tracking: String
)
