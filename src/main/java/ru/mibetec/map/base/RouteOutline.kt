/*
 * Groups a polyline's points with its stroke width and colour.
 */
package ru.mibetec.map.base

import com.google.android.gms.maps.model.LatLng

class RouteOutline(
    val points: List<LatLng>,
    val width: Float,
    val color: Int
)
