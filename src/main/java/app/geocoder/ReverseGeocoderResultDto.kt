/*
 * Reverse geocoding response; geoPoints is null when the JSON lacks geo_points.
 */
package app.geocoder

import com.google.gson.annotations.SerializedName

data class ReverseGeocoderResultDto(
    @SerializedName("geo_points") val geoPoints: List<GeoPointDto>? = null
)
