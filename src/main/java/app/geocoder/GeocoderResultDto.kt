/*
 * Forward geocoding response; geoPoint is null when the JSON lacks geo_point.
 */
package app.geocoder

import com.google.gson.annotations.SerializedName

data class GeocoderResultDto(
    @SerializedName("geo_point") val geoPoint: GeoPointDto? = null
)
