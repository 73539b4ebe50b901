package app.verification

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wire field names come from the annotations, not the property names.
 */
data class QueryStatusRequest(
    @c_2("phone")
    val phone: String,

    @c_2("unique_device_id")
    val uniqueDeviceId: String,
)
