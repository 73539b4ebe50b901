/*
 * Implements the map wrapper on a Google SupportMapFragment found in this fragment's layout. The
 * Google map arrives asynchronously, so every call that changes the map goes through runWhenReady.
 * That helper runs the call at once when the map is ready, or queues it until the getMapAsync
 * callback stores the map and replays the queue in call order. onDestroyView drops the map and
 * marks it not ready, so later calls queue again until a new view gets its map. Marker taps and
 * camera motion are passed back through the base class listeners.
 */
package com.zenberel.delivery.maps.wrapper.google

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.zenberel.delivery.location.LocationSettings
import com.zenberel.delivery.maps.wrapper.BaseMapWrapperFragment
import com.zenberel.delivery.maps.wrapper.BaseMarker
import com.zenberel.delivery.maps.wrapper.MapPolyline
import `in`.wefast.R
import java.util.LinkedList

class GoogleMapWrapperFragment : BaseMapWrapperFragment() {
    private var map: GoogleMap? = null

    private var mapReady = false

    /**
     * Holds deferred calls in FIFO order and is filled only while mapReady is false.
     */
    private val pendingActions = LinkedList<() -> Unit>()

    private fun runWhenReady(action: () -> Unit) {
        if (mapReady) action() else pendingActions.add(action)
    }

    /**
     * Setting true replays the queued actions in the order they were queued, then empties the
     * queue. Setting false only changes the flag.
     */
    private fun updateReady(ready: Boolean) {
        mapReady = ready
        if (ready) {
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()
        }
    }

    override fun addMarker(marker: BaseMarker) = runWhenReady {

        val image = marker.image
        val gMap = map!!

        val options = MarkerOptions().apply {
            icon(image.bitmapDescriptor)
            anchor(image.anchor.x, image.anchor.y)
            position(LatLng(marker.lat, marker.lon))
        }

        val gMarker = gMap.addMarker(options)!!
        // The tag keeps the wrapper marker so markerClickCallback can cast it back to BaseMarker
        // on a tap.
        gMarker.tag = marker
    }

    override fun addPolyline(polyline: MapPolyline) = runWhenReady {

        val gMap = map!!

        val options = PolylineOptions().apply {
            addAll(polyline.points)
            width(polyline.width)
            color(polyline.color)
        }

        gMap.addPolyline(options)
    }

    override fun centerOnArea(points: List<LatLng>, padding: Int, animate: Boolean) {
        // This is decided at call time, so a call made before the map is ready is replayed with
        // moveCamera and is not animated. For example, centerOnArea(points, 50, true) during
        // startup jumps straight to the bounds.
        val animateNow = if (mapReady) animate else false

        runWhenReady {
            var width = view?.width ?: 0
            var height = view?.height ?: 0

            // Before layout the view can report a zero size, so the screen size in pixels is used
            // for fitting the bounds instead.
            if (width == 0 || height == 0) {
                width = resources.displayMetrics.widthPixels
                height = resources.displayMetrics.heightPixels
            }

            // The bounds cover every given point, and build() throws when no point was included.
            val bounds = LatLngBounds.Builder().apply {
                points.forEach { include(it) }
            }.build()

            map!!.apply {
                if (animateNow) {
                    animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding))
                } else {
                    moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding))
                }
            }
        }
    }

    override fun centerOnLocationWithZoom(lat: Double, lon: Double, zoom: Float, animate: Boolean) {
        val animateNow = if (mapReady) animate else false

        runWhenReady {
            map!!.apply {
                if (animateNow) {
                    animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), zoom))
                } else {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), zoom))
                }
            }
        }
    }

    override fun centerOnLocation(lat: Double, lon: Double, animate: Boolean) {
        val animateNow = if (mapReady) animate else false

        runWhenReady {
            map!!.apply {
                if (animateNow) {
                    animateCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lon)))
                } else {
                    moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lon)))
                }
            }
        }
    }

    override fun clearMap() {
        runWhenReady {
            map!!.clear()
        }
    }

    /**
     * Returns null when the map is not set yet, when no fix is known, or when reading the location
     * throws.
     */
    override fun getLastLocation(): LatLng? =
        try {
            map?.myLocation?.run {
                LatLng(latitude, longitude)
            }
        } catch (e: Exception) {
            null
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.google_map_wrapper_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        map = null
        // Marks the map not ready, so calls made after the view is gone are queued instead of
        // reaching a null map.
        updateReady(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val supportMapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        supportMapFragment.getMapAsync(OnMapReadyCallback { googleMap ->
            map = googleMap
            googleMap.uiSettings.setAllGesturesEnabled(true)

            // The my-location layer is turned on only when LocationSettings reports location as
            // available; without it, getLastLocation ends in null.
            if (LocationSettings.isLocationAvailable()) {
                googleMap.isMyLocationEnabled = true
            }

            googleMap.uiSettings.isIndoorLevelPickerEnabled = false
            googleMap.uiSettings.isCompassEnabled = false
            googleMap.setOnMarkerClickListener(markerClickCallback)
            googleMap.setOnCameraMoveListener(cameraChangeCallback)

            // Runs last, after the map and its listeners are set, so the replayed actions see a
            // configured map.
            updateReady(true)
        })
    }

    override fun setPadding(topPadding: Int, bottomPadding: Int) {
        runWhenReady {
            map!!.setPadding(0, topPadding, 0, bottomPadding)
        }
    }

    /**
     * Initialized at construction, before onViewCreated registers it. Returning true consumes the
     * tap, so the map's default marker handling does not run.
     */
    private val markerClickCallback = object : GoogleMap.OnMarkerClickListener {
        override fun onMarkerClick(googleMarker: Marker): Boolean {
            val marker = googleMarker.tag as BaseMarker
            onMarkerClickedListener.invoke(marker)
            return true
        }
    }

    private val cameraChangeCallback = object : GoogleMap.OnCameraMoveListener {
        override fun onCameraMove() {
            // Reports the current camera target on each move event.
            val location = map!!.cameraPosition.target

            onCameraMovedListener.invoke(location)
        }
    }
}
