/*
 * Checks whether a coordinate lies at most VISIBILITY_RADIUS_METERS (50,000) from the region's own
 * lat/lon, as measured by GeoUtils.distance; the boundary counts as inside.
 */
package ru.mibetec.model.region

import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.model.region.local.Region

private const val VISIBILITY_RADIUS_METERS = 50_000.0

fun Region.isWithinRadius(lat: Double, lon: Double): Boolean {
    return GeoUtils.distance(this.lat, this.lon, lat, lon) <= VISIBILITY_RADIUS_METERS
}
