/*
 * Maps a parsed place to the local Place, and throws NullPointerException when its id or name is
 * null.
 */
package timeslots

import com.zenberel.delivery.model.timeslots.local.Place

internal fun QueryPlacesResponse.Place.toTimeslotStation(): Place = Place(
    id = id!!,
    name = name!!,
    color = color
)
