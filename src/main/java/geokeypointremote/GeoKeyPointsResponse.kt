package geokeypointremote

import com.google.gson.annotations.SerializedName

/**
 * Wire form of the key point list; every field may be absent.
 */
data class GeoKeyPointsResponse(
    @SerializedName("geo_keypoints")
    val points: List<GeoKeyPointDto>? = null
) {
    data class GeoKeyPointDto(
        @SerializedName("geo_keypoint_id")
        val id: Long? = null,
        @SerializedName("geo_keypoint_name")
        val name: String? = null,
        @SerializedName("latitude")
        val lat: Double? = null,
        @SerializedName("longitude")
        val lon: Double? = null
    )
}
