package ru.mibetec.base.model.location

import android.location.Location
import ru.mibetec.base.utils.GeoUtils

/**
 * The part of a map the user sees: a circle of radius metres around center, at the map's zoom.
 */
data class VisibleArea(
    val center: Location,
    val radius: Double,
    val zoom: Float
) {

    /**
     * A point lies in the area when its ground distance from the center is at most the radius.
     */
    operator fun contains(point: GeoPoint): Boolean =
        GeoUtils.distance(center.latitude, center.longitude, point.lat, point.lon) <= radius
}
