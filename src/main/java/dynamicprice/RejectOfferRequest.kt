package dynamicprice

import com.google.gson.annotations.SerializedName as c_2

/**
 * Same fields as the accept body, but sent to reject-dynamic-price-offer.
 */
data class RejectOfferRequest(
    @field:c_2("push_id") val id: Int,
    @field:c_2("latitude") val lat: Double?,
    @field:c_2("longitude") val lon: Double?,
    @field:c_2("showtime_seconds") val seconds: Int?
) {
    override fun toString() = "Reject(id=$id, lat=$lat, lon=$lon, seconds=$seconds)"
}
