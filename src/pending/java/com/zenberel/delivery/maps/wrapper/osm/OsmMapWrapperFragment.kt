package com.zenberel.delivery.maps.wrapper.osm

import android.content.Context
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
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zenberel.delivery.maps.wrapper.BaseMapWrapperFragment
import com.zenberel.delivery.maps.wrapper.BaseMarker
import com.zenberel.delivery.maps.wrapper.MapPolyline
import `in`.wefast.R
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory as e_2
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import ru.mibetec.base.utils.dp
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.log2
import kotlin.math.max

class OsmMapWrapperFragment : BaseMapWrapperFragment() {
    /**
     * Each access looks the view up again through requireView, so these getters throw if used
     * while the fragment has no view.
     */
    private val copyright get() = requireView().findViewById<android.widget.TextView>(R.id.copyright)
    private val map get() = requireView().findViewById<OsmMapView>(R.id.map)
    private val mapContainer get() = requireView().findViewById<FrameLayout>(R.id.mapContainer)
    /**
     * Created in onViewCreated and nulled in onDestroyView; the camera methods dereference it with
     * !! and rely on running only after the map is ready.
     */
    private var mapController: MapController? = null
    private var myLocationOverlay: org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay? = null

    private var mapReady = false
    /**
     * Last camera request; it re-runs the original call and keeps the caller's animated flag.
     */
    private var pendingAction: (() -> Unit)? = null
    private var topPadding = 0
    private var bottomPadding = 0

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Actions wait here in call order until the first layout has given the map its size.
     */
    private val pendingActions = LinkedList<() -> Unit>()

    override val lastLocation: LatLng?
        get() = myLocationOverlay?.location?.toLatLng()

    val mapCenter: LatLng?
        get() = map.mapCenter.toLatLng()

    override fun addMarker(marker: BaseMarker) {
        runWhenMapReady {
            val osmMarker = Marker(map)
            osmMarker.setPosition(GeoPoint(marker.latitude, marker.longitude))
            osmMarker.setAnchor(marker.icon.anchor.x, marker.icon.anchor.y)
            osmMarker.setIcon(BitmapDrawable(context!!.resources, marker.icon.bitmap))
            // The tap is consumed by returning true, and the click listener gets the caller's
            // BaseMarker rather than the osmdroid marker.
            map.overlays.add(osmMarker)

            osmMarker.setOnMarkerClickListener(object : Marker.OnMarkerClickListener {
                override fun onMarkerClick(overlay: Marker, view: MapView): Boolean {
                    markerClickListener(marker)
                    return true
                }
            })
        }
    }

    override fun addPolyline(polyline: MapPolyline) {
        runWhenMapReady {
            val osmPolyline = Polyline()
            osmPolyline.setPoints(polyline.points.map { it.toGeoPoint() })
            osmPolyline.outlinePaint.strokeWidth = polyline.width
            osmPolyline.outlinePaint.color = polyline.color
            // Index 0 puts the line first in the overlay list, so it is drawn beneath the markers
            // and the location overlay.
            map.overlays.add(0, osmPolyline)
        }
    }

    override fun centerOnArea(points: List<LatLng>, padding: Int, animated: Boolean) {
        // Read before queuing, so a call made before the map is ready is not animated when it
        // finally runs; a replay through pendingAction reads mapReady again and may animate.
        val animate = mapReady && animated
        runWhenMapReady {
            pendingAction = { centerOnArea(points, padding, animated) }
            val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
            val latSpan = abs(bounds.northeast.latitude - bounds.southwest.latitude)
            val lonSpan = abs(bounds.northeast.longitude - bounds.southwest.longitude)

            // A single point or duplicate points give a span near zero; the ratio below would then
            // be 0 and 1 / divider infinite, so a fixed zoom of 14 is used instead.
            if (latSpan < 0.0001 && lonSpan < 0.0001) {
                centerOnLocationWithZoom(bounds.center.latitude, bounds.center.longitude, 14f, animate)
            } else {
                // The target rectangle keeps 48 dp at each side; with a height of 1000, topPadding
                // 100 and bottomPadding 200 it runs from y 100 to y 700.
                val mapPadding = 48.dp
                val top = topPadding
                val left = mapPadding
                val right = map.width - mapPadding
                val bottom = map.height - topPadding - bottomPadding

                val rect = Rect(left, top, right, bottom)

                // Converts the rectangle's edge midpoints to coordinates at the current zoom, in
                // north, east, south, west order.
                val boundingBox = BoundingBox(
                    map.projection.fromPixels(rect.centerX(), rect.top).latitude,
                    map.projection.fromPixels(rect.right, rect.centerY()).longitude,
                    map.projection.fromPixels(rect.centerX(), rect.bottom).latitude,
                    map.projection.fromPixels(rect.left, rect.centerY()).longitude
                )

                // each zoom level doubles the scale, so shift the zoom by log2 of the span ratio
                var zoom = map.projection.zoomLevel
                // The larger ratio is the axis that needs the most room. Points spanning 0.02° of
                // latitude in a box showing 0.01° give 2 and lower the zoom by 1; a ratio of 0.25
                // raises it by 2.
                val divider = max(latSpan / boundingBox.latitudeSpan, lonSpan / boundingBox.longitudeSpanWithDateLine)
                if (divider > 1) {
                    zoom -= log2(divider)
                } else if (divider < 1) {
                    zoom += log2(1 / divider)
                }

                if (animate) {
                    mapController!!.animateTo(bounds.center.toGeoPoint(), zoom, null)
                } else {
                    // Zoom is set before the center so the center is applied at the new scale.
                    mapController!!.setZoom(zoom)
                    mapController!!.setCenter(bounds.center.toGeoPoint())
                }
            }
        }
    }

    override fun centerOnLocationWithZoom(lat: Double, lon: Double, zoom: Float, animated: Boolean) {
        val animate = mapReady && animated
        runWhenMapReady {
            pendingAction = { centerOnLocationWithZoom(lat, lon, zoom, animated) }
            if (animate) {
                mapController!!.animateTo(GeoPoint(lat, lon), zoom.toDouble(), null)
            } else {
                mapController!!.setZoom(zoom.toDouble())
                mapController!!.setCenter(GeoPoint(lat, lon))
            }
        }
    }

    override fun centerOnLocation(lat: Double, lon: Double, animated: Boolean) {
        val animate = mapReady && animated
        runWhenMapReady {
            pendingAction = { centerOnLocation(lat, lon, animated) }
            if (animate) {
                // Only the center changes; the current zoom is kept.
                mapController!!.animateTo(GeoPoint(lat, lon))
            } else {
                mapController!!.setCenter(GeoPoint(lat, lon))
            }
        }
    }

    override fun clearMap() {
        runWhenMapReady {
            map.overlays.apply {
                // Markers and polylines are removed while the my-location overlay stays, so
                // lastLocation keeps working.
                removeAll { it != myLocationOverlay }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPreferences = context!!.getSharedPreferences("osm", Context.MODE_PRIVATE)
        // Configuration is a process-wide singleton; it is loaded here, before onCreateView
        // inflates the map, so the map view starts with these settings.
        Configuration.getInstance().load(context, sharedPreferences)
        // The package name is sent as the user agent on tile requests.
        Configuration.getInstance().setUserAgentValue(context!!.packageName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            R.layout.osm_map_wrapper_fragment, container, false
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is recreated, new requests are queued again until the next first layout.
        mapReady = false
        mapController = null
        myLocationOverlay = null
    }

    override fun onPause() {
        super.onPause()
        // MapView needs the fragment's pause and resume forwarded to it.
        map.onPause()
    }

    override fun onResume() {
        super.onResume()
        map.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        map.setTileSource(e_2.MAPNIK)
        mapController = MapController(map)
        map.addMapListener(object : org.osmdroid.events.MapListener {
            override fun onZoom(event: org.osmdroid.events.ZoomEvent): Boolean {
                return false
            }

            override fun onScroll(event: org.osmdroid.events.ScrollEvent): Boolean {
                // Only scrolls made while the user touches the map are reported, so programmatic
                // centering does not call cameraMovedListener.
                if (map.isTouching) {
                    cameraMovedListener(mapCenter!!)
                }
                return false
            }
        })
        map.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        map.setMultiTouchControls(true)


        myLocationOverlay = org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay(context!!)
        // Added before anything else, and clearMap keeps it.
        map.overlays.add(myLocationOverlay)

        // we need the exact size of the map view
        // before applying centering to the markers
        map.addSizeListener(object : OsmMapView.SizeChangeListener {
            override fun onSizeChanged2(width: Int, height: Int) {
                // Posting defers the replay until the current layout pass has finished.
                mainHandler.post {
                    pendingAction?.invoke()
                }
            }
        })

        map.addOnFirstLayoutListener(object : MapView.OnFirstLayoutListener {
            override fun onFirstLayout(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
                // Margins are applied first; onMapReady is posted so queued actions see the
                // resized map.
                updateMapLayout()
                mainHandler.post {
                    onMapReady(true)
                }
            }
        })
        // Without LinkMovementMethod the link in the attribution text could not be tapped.
        copyright.movementMethod = LinkMovementMethod.getInstance()
        copyright.text = Html.fromHtml("© <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors")
    }

    override fun setPadding(top: Int, bottom: Int) {
        // without a top padding the bottom one is used for both
        if (top == 0 && bottom != 0) {
            topPadding = bottom
            bottomPadding = bottom
        } else {
            topPadding = top
            bottomPadding = bottom
        }
        // The new paddings take effect at once if the view is laid out; the first-layout listener
        // applies them otherwise.
        updateMapLayout()
    }

    private fun runWhenMapReady(action: () -> Unit) {
        if (mapReady) {
            action.invoke()
        } else {
            // Queued actions run later from onMapReady, in the order they were added.
            pendingActions.add(action)
        }
    }

    private fun onMapReady(ready: Boolean) {
        mapReady = ready
        if (ready) {
            // Actions running here see mapReady already true, so any request they make runs
            // directly instead of being queued during iteration.
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()
        }
    }

    private fun updateMapLayout() {
        // Returns while there is no view or the container has not been measured; the first-layout
        // listener calls this again.
        if (view == null || mapContainer.height == 0) {
            return
        }

        val params = copyright.layoutParams as FrameLayout.LayoutParams
        // Keeps the attribution 4 dp above the bottom padding.
        params.bottomMargin = bottomPadding + 4.dp
        copyright.requestLayout()

        // shorten the map so its centre lies midway between the top and bottom paddings
        val height = mapContainer.height - topPadding - bottomPadding + topPadding * 2
        val params1 = (map.layoutParams as FrameLayout.LayoutParams)
        params1.bottomMargin = mapContainer.height - height
        map.requestLayout()
    }

}
