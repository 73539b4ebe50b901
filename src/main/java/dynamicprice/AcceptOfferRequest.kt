package dynamicprice

import com.google.gson.annotations.SerializedName as c_2

/**
 * Sent to accept-dynamic-price-offer; lat, lon and seconds may be null.
 */
data class AcceptOfferRequest(
    @field:c_2("push_id") val id: Int,
    @field:c_2("latitude") val lat: Double?,
    @field:c_2("longitude") val lon: Double?,
    @field:c_2("showtime_seconds") val seconds: Int?
) {
    override fun toString() = "Accept(id=$id, lat=$lat, lon=$lon, seconds=$seconds)"
}
