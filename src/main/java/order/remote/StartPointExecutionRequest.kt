package order.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Coordinates are nullable, so a request can be sent without a location.
 */
data class StartPointExecutionRequest(
    @c_2("point_id")
    private val pointId: String,
    @c_2("latitude")
    private val lat: Double?,
    @c_2("longitude")
    private val lon: Double?
)
