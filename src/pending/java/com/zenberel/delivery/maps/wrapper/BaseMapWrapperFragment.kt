/*
 * Defines the map API that screens drive without depending on an engine: camera moves, markers,
 * polylines, padding, clearing and the last known location. Two listener properties are invoked by
 * the concrete fragment on marker taps and camera motion. The companion factory picks the concrete
 * fragment from the preferred engine and what the device supports.
 */
package com.zenberel.delivery.maps.wrapper

import android.os.Build
import androidx.fragment.app.Fragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import com.zenberel.delivery.maps.wrapper.google.GoogleMapWrapperFragment
import com.zenberel.delivery.maps.wrapper.osm.OsmMapWrapperFragment
import app.context.AppContextHolder
import ru.mibetec.model.appconfig.client.local.MapEngine

abstract class BaseMapWrapperFragment : Fragment() {

    /**
     * Defaults to a no-op, so implementations can invoke it before any caller assigns one.
     */
    var onMarkerClickedListener: (BaseMarker) -> Unit = {}

    var onCameraMovedListener: (LatLng) -> Unit = {}


    abstract fun centerOnArea(points: List<LatLng>, padding: Int, animate: Boolean)

    abstract fun centerOnLocationWithZoom(lat: Double, lon: Double, zoom: Float, animate: Boolean)

    abstract fun centerOnLocation(lat: Double, lon: Double, animate: Boolean)

    abstract fun clearMap()

    abstract fun getLastLocation(): LatLng?

    abstract fun addMarker(marker: BaseMarker)

    abstract fun addPolyline(polyline: MapPolyline)

    abstract fun setPadding(topPadding: Int, bottomPadding: Int)

    companion object {
        // Falls back to the OSM map when the preferred engine can't be used on this device
        fun createMapWrapper(preferredMapEngine: MapEngine): BaseMapWrapperFragment {
            val context = AppContextHolder.getAppContext()
            val isGoogleAvailable =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

            // True when the device lists the armeabi ABI among those it supports.
            val isArmSoftFloat = Build.SUPPORTED_ABIS.contains("armeabi")

            return when {
                // The Kakao fragment is loaded by class name through reflection. It is chosen only
                // for the KAKAO preference on armeabi devices, and other KAKAO cases fall through
                // to OSM.
                preferredMapEngine == MapEngine.KAKAO && isArmSoftFloat -> Class.forName("com.zenberel.delivery.ui.maps.KakaoMapWrapperFragment")
                    .newInstance() as BaseMapWrapperFragment
                preferredMapEngine == MapEngine.GOOGLE && isGoogleAvailable -> GoogleMapWrapperFragment()
                else -> OsmMapWrapperFragment()
            }
        }
    }
}
