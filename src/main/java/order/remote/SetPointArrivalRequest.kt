package order.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Coordinates are mandatory here, unlike the start-execution and take-order requests.
 */
data class SetPointArrivalRequest(
    @c_2("point_id")
    private val pointId: String,
    @c_2("latitude")
    private val lat: Double,
    @c_2("longitude")
    private val lon: Double
)
