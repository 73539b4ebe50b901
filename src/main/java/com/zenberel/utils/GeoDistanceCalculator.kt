/*
 * Adapts two LatLng points to GeoUtils.distance, passing the latitude and longitude of l, then of
 * r.
 */
package com.zenberel.utils

import com.google.android.gms.maps.model.LatLng
import ru.mibetec.base.utils.GeoUtils

object GeoDistanceCalculator {

    fun distance(l: LatLng, r: LatLng): Double =
        GeoUtils.distance(
            l.latitude, l.longitude,
            r.latitude, r.longitude
        )
}
