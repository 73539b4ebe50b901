/*
 * Turns a set of H3 cell addresses into polygons that have no holes. The H3 library merges the
 * cells into polygons whose first ring is the outer boundary and whose later rings are holes. Each
 * hole is spliced into the outer ring through a bridge to its nearest outer vertex, so every
 * polygon becomes a single point list.
 */
package ru.mibetec.model.heatmap

import com.uber.h3core.H3Core
import com.uber.h3core.util.GeoCoord
import ru.mibetec.base.logging.logException
import ru.mibetec.base.utils.GeoUtils

class H3PolygonSource(private val core: H3Core) : HeatmapFilter {

    override fun isEnabled() = true

    override fun filterPoints(indexes: List<String>): List<List<GeoCoord>> {
        val polygons: List<List<List<GeoCoord>>> = try {
            core.h3AddressSetToMultiPolygon(indexes, false)
        } catch (noSuchMethodError: NoSuchMethodError) {
            noSuchMethodError.logException()
            emptyList()
        }
        return polygons.map { polygon ->
            val externalRing = polygon.first().toMutableList()

            // Holes are joined one at a time, so a later hole can bridge to points of a hole
            // spliced in earlier.
            val externalRingPolygonsLists = polygon.subList(1, polygon.size)
            externalRingPolygonsLists.forEach { externalRingPolygonsList ->
                // to make some cohesion between external ring and internal one we need to find closes point
                // between two rings and "twist" external ring around internal one
                val internalPoint = externalRingPolygonsList[0]
                var externalPoint = externalRing[0]
                var distance = GeoUtils.distance(
                        externalPoint.lat, externalPoint.lng,
                        internalPoint.lat, internalPoint.lng
                )
                var indexOfTheClosestPoint = 0
                val externalRingSize = externalRing.size
                // A linear scan keeps the first vertex with the strictly smallest distance to the
                // hole's first point.
                for (pointIndex in 1 until externalRingSize) {
                    val externalRingPoint = externalRing[pointIndex]
                    val distanceToCompare = GeoUtils.distance(
                            externalRingPoint.lat, externalRingPoint.lng,
                            internalPoint.lat, internalPoint.lng
                    )
                    if (distanceToCompare < distance) {
                        distance = distanceToCompare
                        indexOfTheClosestPoint = pointIndex
                        externalPoint = externalRingPoint
                    }
                }
                // Splice the hole in after the nearest vertex, then return along the bridge: outer
                // [A,B,C,D] with hole [h1,h2,h3] and nearest vertex C at index 2 gives
                // [A,B,C,h1,h2,h3,h1,C,D].
                val indexOfExternalRingPointToAttachHole = indexOfTheClosestPoint + 1
                externalRing.addAll(indexOfExternalRingPointToAttachHole, externalRingPolygonsList)
                externalRing.add(indexOfExternalRingPointToAttachHole + externalRingPolygonsList.size, internalPoint)
                externalRing.add(indexOfExternalRingPointToAttachHole + externalRingPolygonsList.size + 1, externalPoint)

            }

            externalRing
        }
    }
}
