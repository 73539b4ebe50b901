package app.cluster

import ru.mibetec.model.shared.HasCoordinates

/**
 * Groups markers that would overlap on screen at the current map scale.
 */
interface ClusterStrategy {

    fun clusterMarkers(
        markers: List<HasCoordinates>,
        baseRadius: Double,
        multiplier: Int
    ): List<List<HasCoordinates?>?>

    /**
     * Groups the markers lying within one marker's size of each other, given the map's meters
     * per pixel (dp); each group holds the given instances.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : HasCoordinates> cluster(markers: List<T>, metersPerPixel: Double): List<List<T>> =
        clusterMarkers(markers, metersPerPixel, MARKER_SIZE_DP).map { group -> group.orEmpty().filterNotNull() as List<T> }

    companion object Default {
        /** The marker size, in dp, within which markers overlap. */
        private const val MARKER_SIZE_DP = 32

        fun create(): ClusterStrategy = MarkerClusterer
    }
}
