/*
 * Converts coordinates between Google Maps LatLng and osmdroid points by copying latitude and
 * longitude unchanged.
 */
package ru.mibetec.map.osm

import com.google.android.gms.maps.model.LatLng
import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.GeoPoint

internal fun LatLng.toGeoPoint(): GeoPoint {
    return GeoPoint(latitude, longitude)
}

internal fun IGeoPoint.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}
