package mapobjects

import com.google.android.gms.maps.model.LatLng

/**
 * A filled circle on the map; radius in metres, color as a colour value.
 */
class MapCircle(
    val center: LatLng,
    val radius: Int,
    val color: Int
)
