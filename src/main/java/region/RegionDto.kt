/*
 * Gson model of a region with its id, name, map centre coordinates, timezone offset and timezone
 * name, all nullable.
 */
package region

import com.google.gson.annotations.SerializedName

data class RegionDto(
    @SerializedName("region_id")
    val id: Int?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("map_center_latitude")
    val lat: Double?,

    @SerializedName("map_center_longitude")
    val lon: Double?,

    @SerializedName("timezone_offset")
    val timezoneOffsetSeconds: Int?,

    @SerializedName("timezone")
    val timezoneName: String?,
)
