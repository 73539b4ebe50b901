/*
 * When run with a GoogleMap, removes one BaseMarker's marker from the map and from the fragment's
 * markers list.
 */
package ru.mibetec.map.google

import com.google.android.gms.maps.GoogleMap
import ru.mibetec.map.base.BaseMarker

private class RemoveMarkerAction(
    private val fragment: GoogleMapWrapperFragment,
    private val marker: BaseMarker
) : (GoogleMap) -> Unit {

    override fun invoke(p1: GoogleMap) {
        // Returns with no change when nothing matches; only the first equal pair is removed.
        val pair = fragment.markers.firstOrNull { it.first == marker } ?: return

        pair.second.remove()
        fragment.markers = fragment.markers - pair
    }
}
