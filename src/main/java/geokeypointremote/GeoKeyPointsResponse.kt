package geokeypointremote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wire form of the key point list; every field may be absent.
 */
data class GeoKeyPointsResponse(
    @c_2("geo_keypoints")
    val points: List<GeoKeyPointDto>? = null
) {
    data class GeoKeyPointDto(
        @c_2("geo_keypoint_id")
        val id: Long? = null,
        @c_2("geo_keypoint_name")
        val name: String? = null,
        @c_2("latitude")
        val lat: Double? = null,
        @c_2("longitude")
        val lon: Double? = null
    )
}
