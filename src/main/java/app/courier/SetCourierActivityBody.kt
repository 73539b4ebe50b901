/*
 * Gson request body for the activity update; timestamps travel as plain strings and locations as a
 * raw JSON array.
 */
package app.courier

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

data class SetCourierActivityBody(
    @SerializedName("last_available_orders_refresh_datetime")
    val lastAvailableOrdersRefreshDateTime: String?,

    @SerializedName("last_application_foreground_datetime")
    val lastApplicationForegroundDateTime: String?,

    @SerializedName("locations")
    val locations: JsonArray?
)
