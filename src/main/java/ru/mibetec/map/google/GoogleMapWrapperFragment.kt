/*
 * Adapts Google Maps to the BaseMapWrapperFragment contract: it obtains the GoogleMap
 * asynchronously from a child SupportMapFragment and keeps the Google markers, circles, polylines
 * and polygons keyed by the base objects that produced them. Most calls that need the map go
 * through runWhenMapReady, which runs them at once when the map is attached or queues them until
 * getMapAsync delivers it. Polygon additions and removals are queued under a lock and applied on
 * the main looper in batches of 50 by a self-rescheduling task. Destroying the view drops the map
 * reference and cancels that task.
 */
package ru.mibetec.map.google

import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.getBitmap
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMapWrapperFragment.UserMarkerLocation
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.map.base.MapCameraState
import ru.mibetec.map.base.RouteOutline
import ru.mibetec.map.base.ZoomLevel
import ru.mibetec.map.google.databinding.GoogleMapWrapperFragmentBinding

/**
 * Map wrapper with Google Maps implementation
 */
class GoogleMapWrapperFragment : BaseMapWrapperFragment() {

    /**
     * Set by the getMapAsync callback and nulled in onDestroyView; runWhenMapReady checks this
     * reference, not mapReady, to decide whether to run an action now or queue it.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Returned by isMapReady; the camera methods read it at call time to choose between animating
     * and jumping.
     */
    private var mapReady: Boolean = false
    private var userMarker: Marker? = null

    /**
     * Current active markers on the map along with their associated map markers
     */
    internal var markers: List<Pair<BaseMarker, Marker>> = emptyList()
    /**
     * Circles added by applyCamera, keyed by the state that described them.
     */
    private var circles: Map<MapCameraState, Circle> = emptyMap()
    /**
     * Polylines added by drawPolyline, keyed by their RouteOutline; clearPolygons removes them.
     */
    private var polylines: Map<RouteOutline, Polyline> = emptyMap()

    /**
     * Guards the pending queue and the polygons map, which the batch task, hideMyLocation,
     * drawPolygons and drawMarkers all touch.
     */
    private val polygonLock = ReentrantLock()
    /**
     * FIFO of add and remove requests, drained from the front by drawPolygonsTask so operations
     * apply in the order they were queued.
     */
    private val pendingPolygonOperations = LinkedList<PolygonOperation>()
    /**
     * Drawn polygons by their BasePolygon, so lookups depend on BasePolygon's equals and hashCode.
     */
    private val polygons = HashMap<BasePolygon, Polygon>()

    private enum class PolygonOperationType {
        ADD,
        REMOVE
    }

    /**
     * One queued request to add or remove the map polygon for this BasePolygon.
     */
    private class PolygonOperation(val type: PolygonOperationType, val polygon: BasePolygon)

    /**
     * Handler on the main looper, so the posted polygon task makes its map calls on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Applies queued polygon operations in batches of 50 and reschedules itself
     * while operations remain.
     */
    private val drawPolygonsTask: Runnable = object : Runnable {
        override fun run() {
            polygonLock.withLock {
                // At most 50 operations run per pass, keeping each main-thread slice short; for
                // example, 120 queued operations take three passes of 50, 50 and 20.
                for (i in 0 until 50) {
                    if (pendingPolygonOperations.isEmpty())
                        break

                    val operation = pendingPolygonOperations.pollFirst()
                    val polygon = operation.polygon
                    when (operation.type) {
                        // An ADD for a polygon that is already drawn is skipped, so duplicates
                        // never stack.
                        PolygonOperationType.ADD ->
                            if (!polygons.containsKey(polygon)) {
                                // A zIndex of Float.MAX_VALUE draws polygons above the other
                                // overlays, and a strokeWidth of 0 leaves only the fill.
                                val opt = PolygonOptions()
                                    .addAll(polygon.points.map { LatLng(it.lat, it.lon) })
                                    .fillColor(polygon.bgColorInt)
                                    .strokeWidth(0F)
                                    .zIndex(Float.MAX_VALUE)

                                // The Polygon is stored so that a later REMOVE or hideMyLocation
                                // can take it off the map.
                                polygons[polygon] = googleMap!!.addPolygon(opt)
                            }

                        PolygonOperationType.REMOVE -> {
                            // Removing a polygon that was never drawn does nothing, because the
                            // map lookup returns null.
                            polygons.remove(polygon)?.remove()
                        }
                    }
                }

                // Leftover work is posted again 1 ms later instead of looping, so other
                // main-thread messages can run between batches.
                if (pendingPolygonOperations.isNotEmpty()) {
                    handler.removeCallbacks(this)
                    handler.postDelayed(this, 1)
                }
            }
        }
    }

    /**
     * Forwards clicks to onMarkerClick; it is registered once the map is attached.
     */
    private val markerClickListener2 = GoogleMap.OnMarkerClickListener {
        onMarkerClick(it)
    }

    override var cameraMovedListener: (LatLng) -> Unit = {}
        set(value) {
            field = value

            // When this listener is set several times before the map exists, the queued installs
            // run in order, so the last value wins.
            runWhenMapReady { map ->
                map.setOnCameraMoveListener {
                    getCameraCenter()?.let { center ->
                        value.invoke(center)
                    }
                }
            }
        }

    override var cameraIdleListener: (LatLng) -> Unit = {}
        set(value) {
            field = value

            runWhenMapReady { map ->
                map.setOnCameraIdleListener {
                    getCameraCenter()?.let { center ->
                        value.invoke(center)
                    }
                }
            }
        }

    /**
     * Actions deferred by runWhenMapReady; setMapReady(true) runs them in insertion order and then
     * clears the list.
     */
    private val pendingMapActions = LinkedList<(GoogleMap) -> Unit>()

    private val binding by viewBinding(GoogleMapWrapperFragmentBinding::inflate)
    /**
     * Built on first use from the user-location drawable; the !! makes a missing bitmap throw at
     * that point.
     */
    private val descriptor by lazy {
        BitmapDescriptorFactory.fromBitmap(
            getBitmap(R.drawable.user_location_marker)!!
        )
    }
    /**
     * Template for the user marker, with a centred anchor and the lowest z-index; showUserMarker
     * sets its icon, rotation and position before updateUserMarker uses it.
     */
    private var baseMarker: MarkerOptions = MarkerOptions()
        .anchor(0.5f, 0.5f)
        .zIndex(Float.MIN_VALUE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending polygon batches, which would otherwise use the map after it has been
        // released.
        handler.removeCallbacks(drawPolygonsTask)
        googleMap = null
        // With googleMap null, this call runs no queued actions, and later requests wait for the
        // next getMapAsync.
        setMapReady(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        // The settings and the click listener are applied before setMapReady(true), so queued
        // actions see a configured map.
        mapFragment.getMapAsync { googleMap ->
            this.googleMap = googleMap
            googleMap.uiSettings.setAllGesturesEnabled(true)
            googleMap.uiSettings.isIndoorLevelPickerEnabled = false
            googleMap.uiSettings.isCompassEnabled = false
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.setOnMarkerClickListener(markerClickListener2)
            setMapReady(true)
        }
    }

    private fun onMarkerClick(marker: Marker): Boolean {
        val tag = marker.tag

        if (tag is BaseMarker) {
            markerClickListener.invoke(tag)
        }

        // Returning true consumes the click, so the Maps SDK skips its default camera move and
        // info window, whether or not the marker has a BaseMarker tag.
        return true
    }

    private fun setMapReady(mapReady: Boolean) {
        this.mapReady = mapReady

        // Queued actions run only when the state turns ready.
        if (isMapReady()) {
            pendingMapActions.forEach { action -> action.invoke(googleMap!!) }
            pendingMapActions.clear()
        }
    }

    override fun isMapReady(): Boolean = mapReady

    override fun animateToLocation(lat: Double, lon: Double, zoom: Float, animate: Boolean) {
        // Animation is decided at call time: a call made before the map is attached is applied
        // later with moveCamera, even if animate is true.
        val z = isMapReady() && animate
        runWhenMapReady { map ->
            if (z) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), zoom))
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), zoom))
            }
        }
    }

    override fun moveCameraTo(lat: Double, lon: Double, animate: Boolean) {
        val z = isMapReady() && animate
        runWhenMapReady { map ->
            if (z) {
                map.animateCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lon)))
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lon)))
            }
        }
    }

    override fun hideMyLocation() {
        runWhenMapReady { map ->
            polygonLock.withLock {
                // Collections with fewer than 10 entries are removed one object at a time; larger
                // ones are left to map.clear below, which removes every overlay anyway.
                if (markers.size < 10) {
                    markers.forEach { it.second.remove() }
                }

                if (circles.size < 10) {
                    circles.forEach { it.value.remove() }
                }

                if (polylines.size < 10) {
                    polylines.forEach { it.value.remove() }
                }

                if (polygons.size < 10) {
                    polygons.forEach { it.value.remove() }
                }

                userMarker?.remove()
                // Clears everything on the map, including overlays not tracked here; the
                // bookkeeping and the pending polygon queue are then reset to match.
                map.clear()
                markers = emptyList()
                circles = emptyMap()
                polylines = emptyMap()
                polygons.clear()
                pendingPolygonOperations.clear()
                handler.removeCallbacks(drawPolygonsTask)
                userMarker = null

                // The user marker is redrawn only when autoFollow is on and a user location is
                // known.
                if (autoFollow && userLocation != null) {
                    showUserMarker(userLocation!!)
                }
            }
        }
    }

    /**
     * Dereferences the map directly, so it throws if called before attachment or after
     * onDestroyView; the camera listeners call it only from map callbacks.
     */
    override fun getCameraCenter(): LatLng {
        return googleMap!!.cameraPosition.target
    }

    override fun getCameraBearing(): Float? {
        // Returns the camera zoom, or null when no map is attached; getZoomLevel compares this
        // value with getDistrictZoom.
        return googleMap?.cameraPosition?.zoom
    }

    override fun getZoomLevel(): ZoomLevel {
        // A zoom of 13 or more gives DISTRICTS and 12.5 gives FAR_AWAY; a null value becomes
        // Float.MIN_VALUE, which is below 13, so it also gives FAR_AWAY.
        return if ((getCameraBearing() ?: Float.MIN_VALUE) >= getDistrictZoom()) {
            ZoomLevel.DISTRICTS
        } else {
            ZoomLevel.FAR_AWAY
        }
    }

    override fun getLocationAtPixel(x: Int, y: Int): GeoLocation {
        val l = googleMap!!.projection.fromScreenLocation(Point(x, y))
        return GeoLocation(
            l.latitude,
            l.longitude
        )
    }

    override fun hideUserMarker() {
        userMarker?.remove()
        userMarker = null
    }

    override fun showUserMarker(location: UserMarkerLocation) {
        runWhenMapReady { map ->
            baseMarker = baseMarker
                .icon(descriptor)
                .rotation(location.bearing)
                .position(location.point)

            // Moves and rotates the existing marker, or adds one from the baseMarker template on
            // the first call.
            userMarker = updateUserMarker(map, location, userMarker)
        }
    }

    override fun showMyLocation() {
        runWhenMapReady {
            // Removes every circle added by applyCamera and empties their map.
            circles.values.forEach { it.remove() }
            circles = emptyMap()
        }
    }

    override fun clearMarkers() {
        runWhenMapReady {
            markers.forEach { it.second.remove() }
            markers = emptyList()
        }
    }

    override fun clearPolygons() {
        // Runs without waiting for the map; before attachment the map of polylines is empty, so
        // nothing happens.
        polylines.values.forEach { it.remove() }
        polylines = emptyMap()
    }

    /**
     * Queues a REMOVE for each given polygon; any that are not currently drawn are skipped when
     * the queue is processed.
     */
    override fun drawPolygons(polygons: List<BasePolygon>) {
        polygonLock.withLock {
            polygons.forEach { polygon ->
                pendingPolygonOperations.add(PolygonOperation(PolygonOperationType.REMOVE, polygon))
            }

            postPolygonUpdate()
        }
    }

    override fun setCameraPadding(topPadding: Int, bottomPadding: Int) {
        runWhenMapReady { map ->
            map.setPadding(0, topPadding, 0, bottomPadding)
        }
    }

    override fun resetCamera() {
        googleMap!!.animateCamera(CameraUpdateFactory.zoomIn())
    }

    override fun refreshMap() {
        googleMap!!.animateCamera(CameraUpdateFactory.zoomOut())
    }

    override fun applyCamera(circle: MapCameraState) {
        runWhenMapReady { map ->
            val circleOpt = CircleOptions()
                .center(circle.center)
                .fillColor(circle.fillColor)
                .radius(circle.zoom.toDouble())
                .strokeWidth(1F)
                .strokeColor(circle.strokeColor)
                .zIndex(-1F)

            // The radius in metres comes from circle.zoom, and the new circle is stored under its
            // state.
            circles = circles + (circle to map.addCircle(circleOpt))
        }
    }

    override fun drawMarker(marker: BaseMarker) {
        runWhenMapReady { map ->
            val markerImage = marker.markerImage
            // The marker's bearing is used as its z-index, which orders overlapping markers.
            val d = map.addMarker(
                MarkerOptions().icon(markerImage.bitmapDescriptor)
                    .anchor(markerImage.anchor.x, markerImage.anchor.y)
                    .position(LatLng(marker.lat, marker.lon))
                    .zIndex(marker.bearing)
            )!!

            // The tag lets onMarkerClick map a clicked Google marker back to its BaseMarker.
            d.tag = marker
            markers = markers + (marker to d)
        }
    }

    /**
     * Queues an ADD for each polygon once the map exists; the batch task skips polygons that are
     * already drawn.
     */
    override fun drawMarkers(polygons: List<BasePolygon>) {
        runWhenMapReady { map ->
            polygonLock.withLock {
                polygons.forEach { polygon ->
                    pendingPolygonOperations.add(
                        PolygonOperation(
                            PolygonOperationType.ADD,
                            polygon
                        )
                    )
                }

                postPolygonUpdate()
            }
        }
    }

    /**
     * Schedule the polygon update task on the main thread, replacing an already pending one.
     */
    private fun postPolygonUpdate() {
        // The task drains the whole queue in batches, so a single pending run is enough however
        // many operations were added.
        handler.removeCallbacks(drawPolygonsTask)
        handler.post(drawPolygonsTask)
    }

    override fun drawPolyline(polyline: RouteOutline) {
        runWhenMapReady { map ->
            val poly = PolylineOptions()
                .addAll(polyline.points)
                .width(polyline.width)
                .color(polyline.color)
                .zIndex(1F)

            polylines = polylines + (polyline to map.addPolyline(poly))
        }
    }

    override fun drawClusters(points: List<LatLng>, padding: Int, animate: Boolean) {
        val z = isMapReady() && animate
        runWhenMapReady { map ->
            val width = getView()?.width ?: 0
            val height = getView()?.height ?: 0
            var w = width
            var h = height

            // A view that has not been laid out yet has a size of 0, so the screen size is used to
            // fit the bounds instead.
            if (width == 0 || height == 0) {
                w = resources.displayMetrics.widthPixels
                h = resources.displayMetrics.heightPixels
            }
            
            val builder = LatLngBounds
                .Builder()

            points.forEach {
                builder.include(it)
            }

            // build throws IllegalStateException when points is empty; with a single point, the
            // bounds collapse to that point.
            val bounds = builder.build()
            val update = CameraUpdateFactory.newLatLngBounds(bounds, w, h, padding)

            if (z) {
                map.animateCamera(update)
            } else {
                map.moveCamera(update)
            }
        }
    }

    private fun updateUserMarker(
        map: GoogleMap,
        marker: UserMarkerLocation,
        userMarker1: Marker?
    ): Marker {
        // With no marker shown yet, one is created from the baseMarker template.
        val existing = userMarker1 ?: map.addMarker(baseMarker)!!
        existing.rotation = marker.bearing
        existing.position = marker.point
        return existing
    }

    fun getDistrictZoom(): Float {
        return 13F
    }

    private fun runWhenMapReady(action: (GoogleMap) -> Unit) {
        // Copied to a local so that the null check and the call see the same instance.
        val googleMap = googleMap

        if (googleMap != null) {
            action.invoke(googleMap)
        } else {
            // Stays queued until setMapReady(true) runs the queue after getMapAsync.
            pendingMapActions.add(action)
        }
    }
}
