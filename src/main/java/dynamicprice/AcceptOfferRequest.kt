/*
 * Body for accepting a dynamic price offer, sent with the snake_case keys in its annotations;
 * location and showtime may be null.
 */
package dynamicprice

import com.google.gson.annotations.SerializedName

data class AcceptOfferRequest(
    @field:SerializedName("push_id") val id: Int,
    @field:SerializedName("latitude") val lat: Double?,
    @field:SerializedName("longitude") val lon: Double?,
    @field:SerializedName("showtime_seconds") val seconds: Int?
) {
    override fun toString() = "Accept(id=$id, lat=$lat, lon=$lon, seconds=$seconds)"
}
