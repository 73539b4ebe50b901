package api.device

import com.google.gson.annotations.SerializedName as c_2

/**
 * The app install the server registered for this device; its id is used for later device calls.
 */
data class ApplicationInfo(
    @c_2("id")
    val id: String
)
