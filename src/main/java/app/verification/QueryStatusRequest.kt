/*
 * Gson request body with the phone and device id for a status query.
 */
package app.verification

import com.google.gson.annotations.SerializedName

data class QueryStatusRequest(
    @SerializedName("phone")
    val phone: String,

    @SerializedName("unique_device_id")
    val uniqueDeviceId: String,
)
