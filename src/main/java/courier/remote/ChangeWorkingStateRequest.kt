package courier.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Body for set-courier-is-working; both coordinates may be null.
 */
data class ChangeWorkingStateRequest(
    @c_2("is_working")
    val isWorking: Boolean,
    @c_2("latitude")
    val latitude: Double?,
    @c_2("longitude")
    val longitude: Double?
)
