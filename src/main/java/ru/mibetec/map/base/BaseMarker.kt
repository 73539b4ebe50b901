/*
 * Describes a map marker by image, coordinates and bearing, with value equality over all four
 * fields.
 */
package ru.mibetec.map.base

import ru.mibetec.model.shared.HasCoordinates

open class BaseMarker(
    val markerImage: MarkerImage,
    override val lat: Double,
    override val lon: Double,
    val bearing: Float = Float.MAX_VALUE
) : HasCoordinates {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because classes must match exactly, a subclass instance never equals a plain BaseMarker,
        // even when all fields are equal.
        if (javaClass != other?.javaClass) return false

        other as BaseMarker

        if (markerImage != other.markerImage) return false
        if (lat != other.lat) return false
        if (lon != other.lon) return false
        if (bearing != other.bearing) return false

        return true
    }

    override fun hashCode(): Int {
        var result = markerImage.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lon.hashCode()
        result = 31 * result + bearing.hashCode()
        return result
    }
}
