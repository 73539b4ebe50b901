/*
 * Describes a camera target by centre and integer zoom, with colours defaulting to the wrapper's
 * companion values.
 */
package ru.mibetec.map.base

import com.google.android.gms.maps.model.LatLng

class MapCameraState(
    val center: LatLng,
    val zoom: Int,
    val fillColor: Int = BaseMapWrapperFragment.defaultFillColor,
    val strokeColor: Int = BaseMapWrapperFragment.defaultStrokeColor
) {

    /**
     * Wraps raw coordinates in a LatLng.
     */
    constructor(latitude: Double, longitude: Double, zoom: Int) : this(LatLng(latitude, longitude), zoom)
}
