package timeslots

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable; the mapper rejects a place with no id or name.
 */
internal data class QueryPlacesResponse(
    @c_2("subway_stations")
    val places: List<Place>? = null
) {
    data class Place(
        @c_2("subway_station_id")
        val id: Long? = null,
        @c_2("name")
        val name: String? = null,
        @c_2("color")
        val color: String? = null
    )
}
