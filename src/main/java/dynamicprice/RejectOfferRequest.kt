/*
 * Body for rejecting an offer, with the same fields and keys as the accept request; location and
 * showtime may be null.
 */
package dynamicprice

import com.google.gson.annotations.SerializedName

data class RejectOfferRequest(
    @field:SerializedName("push_id") val id: Int,
    @field:SerializedName("latitude") val lat: Double?,
    @field:SerializedName("longitude") val lon: Double?,
    @field:SerializedName("showtime_seconds") val seconds: Int?
) {
    override fun toString() = "Reject(id=$id, lat=$lat, lon=$lon, seconds=$seconds)"
}
