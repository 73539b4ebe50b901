/*
 * Groups markers greedily: each marker not yet claimed seeds a cluster of the unclaimed markers
 * that SpatialIndex finds around it, and a shared processed set keeps every marker in at most one
 * cluster, with clusters listed in seed order.
 */
package app.cluster

import ru.mibetec.model.shared.HasCoordinates

object MarkerClusterer : ClusterStrategy {

    override fun clusterMarkers(
        markers: List<HasCoordinates>,
        baseRadius: Double,
        multiplier: Int
    ): List<List<HasCoordinates?>?> {
        val spatialIndex = SpatialIndex(markers)
        val processed: MutableSet<HasCoordinates> = HashSet()
        // E.g. baseRadius 50.0 with multiplier 3 gives a search radius of 150.0.
        val distance = baseRadius * multiplier
        val clusters: MutableList<List<HasCoordinates?>?> = ArrayList()
        for (marker in markers) {
            if (processed.contains(marker)) continue

            val nearbyPoints = spatialIndex.findWithinRadius(marker.lat, marker.lon, distance)
            val cluster: MutableList<HasCoordinates> = ArrayList()

            cluster.addAll(nearbyPoints.filterNot { processed.contains(it) })
            clusters.add(cluster)

            for (point in cluster) {
                processed.add(point)
            }
        }

        return clusters
    }
}
