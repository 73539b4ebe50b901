/*
 * Gson mapping for one geocoder point; each field defaults to null, so a key missing from the JSON
 * leaves that property null.
 */
package app.geocoder

import com.google.gson.annotations.SerializedName

data class GeoPointDto(
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("formatted_address")
    private val formattedAddress: String? = null,
)
