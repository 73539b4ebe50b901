/*
 * Holds a polygon's points and colour as a serializable value.
 */
package ru.mibetec.map.base

import ru.mibetec.base.model.location.GeoPoint
import java.io.Serializable

data class BasePolygon(
    val points: List<GeoPoint>,
    val bgColorInt: Int
) : Serializable
