/*
 * Gson model of the subway-stations reply. Every field, including the list itself, is nullable, so
 * the mapper must handle places that lack an id or a name.
 */
package timeslots

import com.google.gson.annotations.SerializedName

internal data class QueryPlacesResponse(
    @SerializedName("subway_stations")
    val places: List<Place>? = null
) {
    data class Place(
        @SerializedName("subway_station_id")
        val id: Long? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("color")
        val color: String? = null
    )
}
