/*
 * Wraps an osmdroid map view behind the base map fragment API, keeping its own lists of the
 * overlays it adds so they can be removed later. Until the map view's first layout has been
 * followed by a posted setMapReady(true), most calls are queued in pendingActions and then run in
 * the order they came. Camera requests store a replay lambda in onCameraIdleAction, which runs
 * again when the map view's size changes and is replaced after a touch gesture ends. The end of an
 * animation is found by polling isAnimating every 100 ms on the main-thread handler, after which
 * cameraIdleListener gets the new center.
 */
package ru.mibetec.map.osm

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import kotlin.math.log2

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import java.util.LinkedList

import kotlin.math.abs
import kotlin.math.max

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapController

import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getBitmap
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.map.base.MapCameraState
import ru.mibetec.map.base.RouteOutline
import ru.mibetec.map.base.ZoomLevel
import ru.mibetec.map.osm.databinding.OsmMapWrapperFragmentBinding

import org.osmdroid.events.ZoomEvent

import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline

class OsmMapWrapperFragment : BaseMapWrapperFragment() {

    /**
     * Main-looper handler shared by the idle polling, size-change replays and the posted ready
     * flag, so every posted step runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val binding by viewBinding(OsmMapWrapperFragmentBinding::inflate)
    /**
     * Set in onViewCreated and cleared in onDestroyView; every `!!` use below needs a live view.
     */
    private var mapController: MapController? = null
    /**
     * Created lazily because it needs a context; the same instance is kept across view recreations
     * and re-added to each new map view.
     */
    private val myLocationOverlay: org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay by lazy {
        org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay(requireContext())
    }

    /**
     * Polls the map until the camera animation ends and then notifies the camera idle listener.
     */
    private val cameraIdleChecker = object : Runnable {
        // Stops quietly once the view is gone, so a chain posted before onDestroyView does not
        // touch a released binding.
        override fun run() {
            if (view == null) return

            if (binding.mapView.isAnimating) {
                // Анимация еще идет, ожидаем следующую итерацию
                handler.postDelayed(this, CAMERA_IDLE_POLL_MILLIS)
            } else {
                cameraIdleListener.invoke(getCameraCenter())
            }
        }
    }

    /** Called on map scroll and zoom events. */
    private fun onMapScrolled(): Boolean {
        // Перемещение камеры по свайпу устройством
        if (binding.mapView.isTouchActive) {
            // Only gesture-driven moves are reported; programmatic camera moves fire the same
            // listener events but are ignored here, and the method returns false for both scroll
            // and zoom.
            cameraMovedListener.invoke(getCameraCenter())
        }
        return false
    }

    // region Current state of the map state
    private var markers = emptyList<Pair<BaseMarker, Marker>>()
    /**
     * Circles, polylines and polygons are inserted at index 0 of the overlay list, so they draw
     * beneath the markers, which are appended.
     */
    private var circleOverlays = emptyList<Overlay>()
    private var polylineOverlays = emptyList<Polyline>()
    private var polygonOverlays = emptyMap<BasePolygon, Polygon>()
    // endregion

    private val pendingActions = LinkedList<() -> Unit>()
    /**
     * False until the posted setMapReady(true) after the first layout, and reset to false in
     * onDestroyView so later calls queue again.
     */
    private var mapReady = false

    /**
     * Holds the latest camera request so it can be replayed with the same arguments when the map
     * size changes.
     */
    private var onCameraIdleAction: (() -> Unit)? = null
    /**
     * Both pairs start at 0 to 0 and are only compared with each other, so the first reported size
     * always differs and is replayed.
     */
    private var latestSize = 0 to 0
    private var replayedSize = 0 to 0
    /**
     * Top camera padding for the map in pixels.
     * Defines empty space on the top part of the map, which must be taken into account in the
     * camera transformations.
     */
    private var topPadding = 0

    /**
     * Bottom camera padding for the map in pixels.
     * Used to set space for the title view.
     */
    private var bottomPadding = 0

    fun getZoomThreshold(): Float = ZOOM_THRESHOLD

    override fun animateToLocation(lat: Double, lon: Double, zoom: Float, animated: Boolean) {
        // Read before queuing, so a call made before the map is ready jumps without animation even
        // when it runs later.
        val animate = isMapReady() && animated
        runWhenMapReady {
            onCameraIdleAction = { animateToLocation(lat, lon, zoom, animated) }

            if (animate) {
                // A zoom of 15.4f is passed as 15.4 to the controller; the idle timer then polls
                // until the animation ends.
                mapController!!.animateTo(GeoPoint(lat, lon), zoom.toDouble(), null)
                restartCameraIdleTimer()
            } else {
                mapController!!.setZoom(zoom.toDouble())
                mapController!!.setCenter(GeoPoint(lat, lon))
            }
        }
    }

    override fun moveCameraTo(lat: Double, lon: Double, animated: Boolean) {
        val animate = isMapReady() && animated
        runWhenMapReady {
            // Replaces any earlier stored request, so a resize replays only the most recent camera
            // move.
            onCameraIdleAction = { moveCameraTo(lat, lon, animated) }

            if (animate) {
                mapController!!.animateTo(GeoPoint(lat, lon))
                restartCameraIdleTimer()
            } else {
                mapController!!.setCenter(GeoPoint(lat, lon))
            }
        }
    }

    override fun hideMyLocation() {
        runWhenMapReady {
            // Each list is swapped for an empty one before its old overlays are removed, so all
            // markers, circles, polylines and polygons are taken off the map in one queued step.
            val oldMarkers = markers
            markers = emptyList()
            oldMarkers.forEach { (_, overlay) -> overlay.remove(binding.mapView) }

            val oldCircles = circleOverlays
            circleOverlays = emptyList()
            oldCircles.forEach { overlay -> binding.mapView.overlays.remove(overlay) }

            val oldLines = polylineOverlays
            polylineOverlays = emptyList()
            oldLines.forEach { overlay -> binding.mapView.overlays.remove(overlay) }

            val oldPolygons = polygonOverlays
            polygonOverlays = emptyMap()
            oldPolygons.forEach { overlay -> binding.mapView.overlays.remove(overlay.value) }

            binding.mapView.invalidate()
        }
    }

    override fun getCameraCenter(): LatLng {
        return binding.mapView.mapCenter.toLatLng()
    }

    override fun getCameraBearing(): Float {
        // Returns the map zoom, not a rotation, raised to at least 8: a zoom of 5.3 gives 8.0.
        return binding.mapView.getZoomLevelDouble().toFloat().coerceAtLeast(BASE_ZOOM)
    }

    override fun getZoomLevel(): ZoomLevel {
        // With the 15.4 threshold, a zoom of 15.4 gives DISTRICTS and 15.3 gives FAR_AWAY;
        // anything below 8 is lifted to 8 first and so also gives FAR_AWAY.
        return if (getCameraBearing() >= getZoomThreshold()) ZoomLevel.DISTRICTS else ZoomLevel.FAR_AWAY
    }

    override fun getLocationAtPixel(x: Int, y: Int): GeoLocation {
        // Screen pixels relative to the map view are converted through the current projection, so
        // the result depends on the present zoom and center.
        val point = binding.mapView.projection.fromPixels(x, y)
        return GeoLocation(point.latitude, point.longitude)
    }

    override fun isMapReady(): Boolean {
        return mapReady
    }

    override fun hideUserMarker() {
        // Runs at once, without the ready queue, and needs a live binding.
        binding.mapView.overlays.remove(myLocationOverlay)
        binding.mapView.invalidate()
    }

    override fun showUserMarker(location: BaseMapWrapperFragment.UserMarkerLocation) {
        myLocationOverlay.setBearing(location.bearing)
        myLocationOverlay.setLocation(GeoPoint(location.point.latitude, location.point.longitude))
        // Only the first call inserts the overlay; later calls just move it and redraw.
        if (!binding.mapView.overlays.contains(myLocationOverlay)) {
            // Insert the user marker above circles, polylines and polygons
            val firstOtherIndex = binding.mapView.overlays.indexOfFirst {
                it !is CircleOverlay
                        && it !is Polyline
                        && it !is Polygon
            }

            // Because circles, lines and polygons sit at the front of the list, this index places
            // the user marker above them but below every marker and any other overlay; with no
            // such overlay it is appended at the end.
            if (firstOtherIndex != -1) {
                binding.mapView.overlays.add(firstOtherIndex, myLocationOverlay)
            } else {
                binding.mapView.overlays.add(myLocationOverlay)
            }
        } else {
            binding.mapView.invalidate()
        }
    }

    override fun showMyLocation() {
        // Removes only the circle overlays added by applyCamera; other overlays stay, and this is
        // not queued on the ready state.
        circleOverlays.forEach { binding.mapView.overlays.remove(it) }
        circleOverlays = emptyList()
        binding.mapView.invalidate()
    }

    override fun clearMarkers() = runWhenMapReady {
        markers.forEach { (_, overlay) -> overlay.remove(binding.mapView) }
        markers = emptyList()
        binding.mapView.invalidate()
    }

    override fun clearPolygons() {
        // Clears the route lines from drawPolyline, not the polygon overlays.
        polylineOverlays.forEach { binding.mapView.overlays.remove(it) }
        polylineOverlays = emptyList()
        binding.mapView.invalidate()
    }

    override fun drawPolygons(polygons: List<BasePolygon>) {
        // Removes the overlays of the listed polygons and keeps the rest; entries are matched by
        // BasePolygon equality, and polygons that are not drawn are skipped.
        val activePolygons = polygonOverlays.toMutableMap()
        polygons.forEach { polygon ->
            val overlay = activePolygons[polygon]
            activePolygons.remove(polygon)

            if (overlay != null) {
                binding.mapView.overlays.remove(overlay)
            }
        }
        polygonOverlays = activePolygons
        binding.mapView.invalidate()
    }

    override fun setCameraPadding(top: Int, bottom: Int) {
        // Example: top 0 and bottom 200 store 200 for both, so updateBottomMargins gives the map a
        // bottom margin of 0 and the padded area stays centred.
        if (top == 0 && bottom != 0) {
            // Only the bottom padding is set: use it as the top padding too
            topPadding = bottom
            bottomPadding = bottom
        } else {
            topPadding = top
            bottomPadding = bottom
        }
        updateBottomMargins()
    }

    override fun resetCamera() {
        // Zooms in one level and needs an existing map controller.
        mapController!!.zoomIn()
    }

    override fun refreshMap() {
        // Zooms out one level and, like resetCamera, fails if called with no view.
        mapController!!.zoomOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, before onCreateView inflates the map view, so osmdroid's settings and
        // user agent are loaded by the time the map is created.
        val prefs = requireContext().getSharedPreferences("osm", Context.MODE_PRIVATE)
        org.osmdroid.config.Configuration.getInstance().load(context, prefs)
        org.osmdroid.config.Configuration.getInstance().setUserAgentValue(
            requireContext().packageName
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the ready flag makes calls made while no view exists wait for the next first
        // layout.
        mapController = null
        mapReady = false
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the polygon models are saved, not their overlays; onViewCreated reads them back
        // under the same key.
        outState.putSerializable(ACTIVE_POLYGONS_KEY, ArrayList(polygonOverlays.keys))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mapView.setTileSource(org.osmdroid.tileprovider.tilesource.TileSourceFactory.MAPNIK)
        // The controller is bound to this view instance, so a recreated view gets a new one.
        mapController = MapController(binding.mapView)

        // Default icon for the user's position
        myLocationOverlay.setDirectionArrow(
            getBitmap(OsmMapDrawables.markerIcon)
        )

        binding.mapView.addMapListener(object : org.osmdroid.events.MapListener {
            override fun onScroll(event: org.osmdroid.events.ScrollEvent) = onMapScrolled()
            override fun onZoom(event: ZoomEvent) = onMapScrolled()
        })

        binding.mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        binding.mapView.setMultiTouchControls(true)

        // Posted so the stored camera request is replayed after the resize has been handled,
        // keeping the requested framing for the new size. A layout pass may size the map twice
        // (a list page measures it at an interim size first), so only a size that differs from
        // the last replayed one is replayed; else each replay's relayout would replay again.
        binding.mapView.addSizeChangedListener(
            OsmMapView.SizeChangedListener { w, h ->
                latestSize = w to h
                // Example: a layout pass reports 1080x900 and then 1080x1600 before either post
                // runs; both posts see 1080x1600, the first replays and records it, and the second
                // finds it equal and skips.
                handler.post {
                    if (latestSize != replayedSize) {
                        replayedSize = latestSize
                        onCameraIdleAction?.invoke()
                    }
                }
            },
        )
        binding.mapView.addOnFirstLayoutListener { _, _, _, _, _ ->
            updateBottomMargins()
            // Posted so the queued actions run after this layout callback returns instead of
            // inside it.
            handler.post { setMapReady(true) }
        }

        // Notifies about the camera becoming idle, waiting for a running animation to end
        binding.mapView.addTouchEndListener(object : OsmMapView.TouchEndListener {
            override fun onTouchEnd() {
                if (binding.mapView.isAnimating) {
                    // A fling may still be moving the camera; the check repeats every 100 ms while
                    // the view exists, and only then reports idle.
                    handler.postDelayed({ if (view != null) onTouchEnd() }, CAMERA_IDLE_POLL_MILLIS)
                    return
                }
                // The center is read when the replay runs, not when the touch ends, so a later
                // resize re-centers on whatever the map shows then, without animation.
                onCameraIdleAction = {
                    moveCameraTo(getCameraCenter().latitude, getCameraCenter().longitude, false)
                }
                cameraIdleListener.invoke(getCameraCenter())
            }
        })

        // Title view with a copyright
        binding.titleView.movementMethod = LinkMovementMethod.getInstance()
        binding.titleView.text = Html.fromHtml(
            "\u00a9 <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors"
        )

        runWhenMapReady {
            // Retrieve the active polygons
            val activePolygons = if (polygonOverlays.isNotEmpty()) {
                val polygons = polygonOverlays.keys.toList()
                polygonOverlays = emptyMap()
                polygons
            } else {
                val polygons = savedInstanceState
                    ?.getSerializable(ACTIVE_POLYGONS_KEY) as ArrayList<BasePolygon>?
                if (!polygons.isNullOrEmpty()) {
                    polygons
                } else {
                    null
                }
            }

            if (activePolygons != null) {
                // Runs inside a ready action, so drawMarkers executes at once and adds each
                // polygon's overlay to the new map view.
                drawMarkers(activePolygons)
            }
        }
    }

    override fun applyCamera(circle: MapCameraState) = runWhenMapReady {
        val overlay = CircleOverlay(circle)
        // Index 0 keeps circles at the bottom of the drawing order, under lines, polygons and
        // markers.
        binding.mapView.overlays.add(0, overlay)
        circleOverlays = circleOverlays + overlay
        binding.mapView.invalidate()
    }

    override fun drawMarker(marker: BaseMarker) = runWhenMapReady {
        val markerOverlay = Marker(binding.mapView)
        markerOverlay.setPosition(GeoPoint(marker.lat, marker.lon))

        markerOverlay.setAnchor(marker.markerImage.anchor.x, marker.markerImage.anchor.y)
        markerOverlay.setIcon(BitmapDrawable(requireContext().resources, marker.markerImage.bitmap))
        binding.mapView.overlays.add(markerOverlay)

        // Returning true consumes the tap after calling markerClickListener.
        markerOverlay.setOnMarkerClickListener { _, _ ->
            markerClickListener.invoke(marker)
            true
        }

        markers = markers + (marker to markerOverlay)
        binding.mapView.invalidate()
    }

    fun removeMarker(marker: BaseMarker) = runWhenMapReady {
        // Finds the first entry with an equal marker; if there is none the queued action ends
        // without changes.
        val activeMarker = markers.firstOrNull { (baseMarker, _) -> baseMarker == marker }
            ?: return@runWhenMapReady

        activeMarker.second.remove(binding.mapView)
        // Removes just that pair, so an equal marker added twice keeps its other overlay.
        markers = markers - activeMarker
        binding.mapView.invalidate()
    }

    override fun drawMarkers(polygons: List<BasePolygon>) = runWhenMapReady {
        // Each polygon goes to index 0, so later polygons in the list draw beneath earlier ones,
        // and each is tracked by its model for drawPolygons and state saving.
        polygons.forEach {
            val polygon = createPolygonOverlay(it)
            binding.mapView.overlays.add(0, polygon)
            polygonOverlays = polygonOverlays + (it to polygon)
        }
        binding.mapView.invalidate()
    }

    override fun drawPolyline(polyline: RouteOutline) = runWhenMapReady {
        val line = Polyline()
        // Width and color go onto the outline paint, and the line is placed at the bottom of the
        // draw order.
        line.setPoints(polyline.points.map { point -> point.toGeoPoint() })

        // Setting paint options
        line.outlinePaint.strokeWidth = polyline.width
        line.outlinePaint.color = polyline.color

        binding.mapView.overlays.add(0, line)
        polylineOverlays = polylineOverlays + line
        binding.mapView.invalidate()
    }

    override fun drawClusters(points: List<LatLng>, padding: Int, animated: Boolean) {
        // Same early capture as animateToLocation; the replay stored below repeats the whole
        // fitting with the original points.
        val animate = isMapReady() && animated
        runWhenMapReady {
            onCameraIdleAction = { drawClusters(points, padding, animated) }

            val builder = LatLngBounds.Builder()
            for (point in points) {
                builder.include(point)
            }
            // Needs at least one point, because LatLngBounds.Builder.build() throws when nothing
            // was included.
            val bounds = builder.build()

            val latDiff = abs(bounds.northeast.latitude - bounds.southwest.latitude)
            val lonDiff = abs(bounds.northeast.longitude - bounds.southwest.longitude)

            // All points are at almost the same location
            val closeMarkers = latDiff < 0.0001 && lonDiff < 0.0001

            if (closeMarkers) {
                // In this branch animateToLocation replaces the stored replay with a fixed zoom of
                // 14 around the center.
                animateToLocation(
                    bounds.center.latitude,
                    bounds.center.longitude,
                    14f,
                    animate,
                )
            } else {
                // 48 dp is left on each side, and the vertical range runs from topPadding to
                // height minus topPadding minus bottomPadding.
                val paddingPx = dpToPxRounded(48)

                val usableRect = Rect(
                    paddingPx,
                    topPadding,
                    binding.mapView.width - paddingPx,
                    binding.mapView.height - topPadding - bottomPadding,
                )
                // The osmdroid BoundingBox order is north, east, south, west, each read at the
                // middle of the matching edge of the usable rectangle.
                val box = BoundingBox(
                    binding.mapView.projection.fromPixels(usableRect.centerX(), usableRect.top).latitude,
                    binding.mapView.projection.fromPixels(usableRect.right, usableRect.centerY()).longitude,
                    binding.mapView.projection.fromPixels(usableRect.centerX(), usableRect.bottom).latitude,
                    binding.mapView.projection.fromPixels(usableRect.left, usableRect.centerY()).longitude,
                )

                var zoom = binding.mapView.projection.zoomLevel
                // The ratio of the points' span to the span visible now: a latitude span of 0.2
                // against 0.05 gives 4, and the larger of the two ratios decides.
                val zoomCorrection = max(
                    latDiff / box.latitudeSpan,
                    lonDiff / box.longitudeSpanWithDateLine,
                )

                if (zoomCorrection > 1.0) {
                    // Each doubling of the span costs one zoom level: a ratio of 4 lowers zoom by
                    // 2, a ratio of 0.25 raises it by 2, and a ratio of exactly 1 keeps it.
                    zoom -= log2(zoomCorrection)
                } else if (zoomCorrection < 1.0) {
                    zoom += log2(1 / zoomCorrection)
                }

                // The result is never below 8, so very spread points may not all fit.
                zoom = zoom.coerceAtLeast(BASE_ZOOM.toDouble())
                if (animate) {
                    mapController!!.animateTo(bounds.center.toGeoPoint(), zoom, null)
                    restartCameraIdleTimer()
                } else {
                    mapController!!.setZoom(zoom)
                    mapController!!.setCenter(bounds.center.toGeoPoint())
                }
            }
        }
    }

    private fun createPolygonOverlay(polygon: BasePolygon): Polygon {
        val overlay = Polygon()
        // Uses the outline paint with FILL style so the shape is filled in bgColorInt.
        overlay.setPoints(polygon.points.map { point -> GeoPoint(point.lat, point.lon) })
        overlay.outlinePaint.color = polygon.bgColorInt
        overlay.outlinePaint.style = Paint.Style.FILL
        return overlay
    }

    private fun updateBottomMargins() {
        if (view == null) return
        // Before the first layout the container height is 0, so this waits for the call from the
        // first-layout listener.
        if (binding.containerLayout.height == 0) return

        // Pin the text view to the bottom of the visible part of the map
        val copyrightLayoutParams = binding.titleView.layoutParams as FrameLayout.LayoutParams
        copyrightLayoutParams.bottomMargin = bottomPadding + dpToPxRounded(4)
        binding.titleView.requestLayout()

        // Offset the map bottom so that its center matches the center of the padded area
        val mapSize = binding.containerLayout.height - topPadding - bottomPadding + topPadding * 2
        // The formula reduces to a margin of bottomPadding minus topPadding: with height 1000, top
        // 100 and bottom 300 the map is 800 tall, and its midpoint of 400 equals the midpoint of
        // rows 100 to 700.
        val layoutParams = binding.mapView.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = binding.containerLayout.height - mapSize
        binding.mapView.requestLayout()
    }

    /** Restarts polling for the end of the camera animation. */
    private fun restartCameraIdleTimer() {
        // Removing first keeps a single polling chain, so back-to-back animations do not each
        // start their own poll.
        handler.removeCallbacks(cameraIdleChecker)
        handler.postDelayed(cameraIdleChecker, CAMERA_IDLE_POLL_MILLIS)
    }

    /**
     * Queued actions capture their arguments and run later in the order they were added.
     */
    private fun runWhenMapReady(action: () -> Unit) {
        if (isMapReady()) {
            action()
        } else {
            pendingActions.add(action)
        }
    }

    private fun setMapReady(value: Boolean) {
        // The flag is set before draining, so an action that calls runWhenMapReady runs at once
        // instead of being added to the list while it is being walked.
        mapReady = value
        if (isMapReady()) {
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()
        }
    }

    /**
     * The poll interval is used both for animation idle checks and touch-end retries.
     */
    companion object {
        private const val ACTIVE_POLYGONS_KEY = "active_polygons"
        private const val ZOOM_THRESHOLD = 15.4f
        private const val BASE_ZOOM = 8f
        private const val CAMERA_IDLE_POLL_MILLIS = 100L
    }
}
