package api.device

import com.google.gson.annotations.SerializedName as c_2

/**
 * tracking is a plain String, so nothing here limits its values
 */
data class SetApplicationPermissionsBody(
    @c_2("device_application_id")
    private val deviceApplicationId: String,
    @c_2("location_tracking")
    private val tracking: String
)
