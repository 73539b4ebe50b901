/*
 * Builds a 2-d tree over the markers once, at construction, and answers range queries on it.
 * findWithinRadius turns a radius into a latitude/longitude box, gathers that box's markers
 * through findInBox and collectInBox, then keeps those whose GeoUtils distance is below the
 * radius. Tree levels alternate latitude at even depth and longitude at odd depth, and the query
 * walk uses the same parity as the build.
 */
package app.cluster

import kotlin.math.abs
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.model.shared.HasCoordinates

class SpatialIndex(items: List<HasCoordinates>) {
    /**
     * Null only when the index was built from an empty list; every query then returns an empty
     * list.
     */
    private val root: Node?

    private data class Node(
        val item: HasCoordinates,
        val left: Node?,
        val right: Node?
    )

    init {
        root = buildTree(items, 0)
    }

    private fun buildTree(items: List<HasCoordinates>, depth: Int): Node? {
        if (items.isEmpty()) return null
        if (items.size == 1) return Node(items[0], null, null)

        val axis: Int = depth % 2

        val sorted = if (axis == 0) {
            items.sortedWith { a, b -> java.lang.Double.compare(a.lat, b.lat) }
        } else {
            items.sortedWith { a, b -> java.lang.Double.compare(a.lon, b.lon) }
        }

        // For 5 items the median is index 2, so indices 0 and 1 go left and 3 and 4 go right; for
        // 2 items the median is index 1, leaving only a left child. Items equal to the median on
        // the split axis may land on either side.
        val median = items.size / 2
        val point = sorted[median]
        val leftItems: List<HasCoordinates>? =
            if (median > 0) sorted.subList(0, median) else null
        val rightItems: List<HasCoordinates>? =
            if (median + 1 < sorted.size) sorted.subList(median + 1, sorted.size) else null

        val leftChild: Node? = leftItems?.let { buildTree(it, depth + 1) }
        val rightChild: Node? = rightItems?.let { buildTree(it, depth + 1) }

        return Node(point, leftChild, rightChild)
    }

    fun findWithinRadius(lat: Double, lon: Double, radius: Double): List<HasCoordinates> {
        val deltaLat =
            abs(GeoUtils.distance(lat, lon, lat + 0.1, lon)) // Приблизительно в метрах для 0.1 градуса по широте
        val deltaLon =
            abs(GeoUtils.distance(lat, lon, lat, lon + 0.1)) // Приблизительно в метрах для 0.1 градуса по долготе

        // GeoUtils.distance over 0.1 degree gives the scale of each axis at this point; dividing
        // the radius by it yields the box half-widths. The box only narrows the candidates; the
        // exact distance test below decides.
        val latFactor = radius / deltaLat
        val lonFactor = radius / deltaLon

        val minLat = lat - latFactor
        val maxLat = lat + latFactor
        val minLon = lon - lonFactor
        val maxLon = lon + lonFactor

        // Находим все маркеры в этом прямоугольнике
        val potentialMarkers = findInBox(minLat, minLon, maxLat, maxLon)

        // Дополнительно фильтруем точные метры в радиусе
        val filteredMarkers = ArrayList<HasCoordinates>()
        for (marker in potentialMarkers) {
            val markerDistance = GeoUtils.distance(
                lat, lon,
                marker.lat, marker.lon
            )
            // Strict comparison: a marker exactly at the radius, or the query point itself when
            // the radius is 0, is left out.
            if (markerDistance < radius) {
                filteredMarkers.add(marker)
            }
        }

        return filteredMarkers
    }

    fun findInBox(minLat: Double, minLon: Double, maxLat: Double, maxLon: Double): List<HasCoordinates> {
        val result = ArrayList<HasCoordinates>()
        collectInBox(root, 0, minLat, minLon, maxLat, maxLon, result)
        return result
    }

    private fun collectInBox(
        node: Node?, depth: Int,
        minLat: Double, minLon: Double,
        maxLat: Double, maxLon: Double,
        result: ArrayList<HasCoordinates>
    ) {
        if (node == null) return

        // Проверяем попадает ли точка в прямоугольник
        if (node.item.lat > minLat && node.item.lat < maxLat &&
            node.item.lon > minLon && node.item.lon < maxLon) {
            result.add(node.item)
        }

        // Нужно ли проверить левое и правое поддеревья
        val axis: Int = depth % 2
        // The left subtree holds values not above the node's on this axis and the right subtree
        // values not below it, so a side is skipped only when the box lies wholly beyond the
        // node's value.
        if (axis == 0) {
            if (minLat <= node.item.lat) {
                collectInBox(node.left, depth + 1, minLat, minLon, maxLat, maxLon, result)
            }
            if (maxLat >= node.item.lat) {
                collectInBox(node.right, depth + 1, minLat, minLon, maxLat, maxLon, result)
            }
        } else {
            if (minLon <= node.item.lon) {
                collectInBox(node.left, depth + 1, minLat, minLon, maxLat, maxLon, result)
            }
            if (maxLon >= node.item.lon) {
                collectInBox(node.right, depth + 1, minLat, minLon, maxLat, maxLon, result)
            }
        }
    }
}
