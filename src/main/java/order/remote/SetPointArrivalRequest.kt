/*
 * Gson request body with point_id and coordinates; unlike the other requests here, latitude and
 * longitude are non-null.
 */
package order.remote

import com.google.gson.annotations.SerializedName

data class SetPointArrivalRequest(
    @SerializedName("point_id")
    private val pointId: String,
    @SerializedName("latitude")
    private val lat: Double,
    @SerializedName("longitude")
    private val lon: Double
)
