/*
 * Memoizes marker images per type key and calls drawMarker only on a cache miss.
 */
package ru.mibetec.map.base

class MarkerImageCache(
    private val drawMarker: (markerType: Any?) -> MarkerImage
) {
    private val cache = HashMap<Any?, MarkerImage>()

    private fun storeImage(markerType: Any?, image: MarkerImage): MarkerImage =
        image.also { cache[markerType] = image }

    /**
     * A null markerType is a valid HashMap key, so it is cached too.
     */
    fun getImage(markerType: Any?): MarkerImage =
        cache[markerType] ?: storeImage(markerType, drawMarker(markerType))
}
