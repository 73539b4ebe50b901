/*
 * Gson request body with point_id and nullable coordinates; by default Gson omits null fields from
 * the output.
 */
package order.remote

import com.google.gson.annotations.SerializedName

data class StartPointExecutionRequest(
    @SerializedName("point_id")
    private val pointId: String,
    @SerializedName("latitude")
    private val lat: Double?,
    @SerializedName("longitude")
    private val lon: Double?
)
