package api.device

import com.google.gson.annotations.SerializedName

/**
 * The app install the server registered for this device; its id is used for later device calls.
 */
data class ApplicationInfo(
    @SerializedName("id")
    val id: String
)
