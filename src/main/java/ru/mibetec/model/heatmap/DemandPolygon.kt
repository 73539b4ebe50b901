/*
 * Holds one demand polygon, an ordered list of points plus its type, with equality and hashing
 * based on both fields.
 */
package ru.mibetec.model.heatmap

import ru.mibetec.base.model.location.GeoPoint

class DemandPolygon(
    val points: List<GeoPoint>,
    val type: DemandPolygonType
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DemandPolygon) return false

        // List equality compares points in order, so the same outline starting at another vertex
        // counts as unequal.
        if (points != other.points) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = points.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "DemandPolygon(points=$points, type=$type)"
    }
}
