/*
 * Body of arriveToStartPoint, sending latitude and longitude as JSON doubles.
 */
package remote

import com.google.gson.annotations.SerializedName

data class ArriveToStartPointRequest(
    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double
)
