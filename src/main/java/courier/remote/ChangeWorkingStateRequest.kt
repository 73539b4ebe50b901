/*
 * Request body that toggles the courier's working state, with an optional location.
 */
package courier.remote

import com.google.gson.annotations.SerializedName

data class ChangeWorkingStateRequest(
    @SerializedName("is_working")
    val isWorking: Boolean,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?
)
