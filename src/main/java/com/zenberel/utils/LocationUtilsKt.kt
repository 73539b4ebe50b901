/*
 * Converts between LatLng, Location and GeoPoint, and measures distance through GeoUtils.
 */
package com.zenberel.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.GeoUtils

fun LatLng.toLocation(): Location {
    // The provider name is a fixed label; only latitude and longitude are set, and the other
    // Location fields keep their defaults.
    val loc = Location("utils")
    loc.latitude = latitude
    loc.longitude = longitude
    return loc
}

fun Location.toGeoPoint() = GeoPoint(latitude, longitude)

fun Location.distanceTo(otherLatitude: Double, otherLongitude: Double) = GeoUtils.distance(
    latitude, longitude,
    otherLatitude, otherLongitude
)
