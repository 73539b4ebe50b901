/*
 * Shows an order's points on an embedded map as numbered markers, merges nearby ones into cluster
 * markers, and lets the user open a point in a navigation app. Assigning `order` rebuilds every
 * marker and, until the first fit succeeds, fits the camera to the order. Each camera-idle event
 * rebuilds markers for the new map scale and redraws only when the grouping changed. The idle
 * listener, fitMapToOrder and setInsets share cameraCenter, fallbackCenter and cameraDrifted to
 * decide whether a padding change refits the map or keeps the user's own position. onViewCreated
 * has to run before a non-null order or any insets arrive, because those paths dereference
 * mapFragment with `!!`.
 */
package com.zenberel.delivery.ui.orders.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.cluster.ClusterStrategy
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zenberel.delivery.databinding.OrderDetailsMapFragmentBinding
import app.screens.base.BaseActivity
import com.zenberel.delivery.ui.navigator.ShowOnMapDialog
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionDialog
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import javax.inject.Inject
import navigation.DirectionPointMapper
import navigation.NavigatorProviderContract
import app.res.ColorIds
import app.res.ResourceIds
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.StringsFactory
import ru.mibetec.base.translations.TranslationRepository
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.MarkerImageCache
import ru.mibetec.map.base.RouteOutline
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point
import ru.mibetec.model.region.RegionProvider2

/**
 * A container for a common map of the order details screen.
 */
class OrderDetailsMapFragment : BaseFragment() {
    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    @Inject
    lateinit var regionProvider: RegionProvider2

    @Inject
    lateinit var navigatorProvider: NavigatorProviderContract

    @Inject
    lateinit var translationsProvider: TranslationRepository

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var locationTrackingProvider: LocationTrackingProvider

    private val binding by viewBinding(OrderDetailsMapFragmentBinding::inflate)

    private var mapFragment: BaseMapWrapperFragment? = null

    /**
     * Assigning null changes nothing on the map, because both fullRefreshMarkers and fitMapToOrder
     * return early without an order. A non-null order always clears and redraws the markers, but
     * it refits the camera only while needsInitialFit is still set.
     */
    var order: Order? = null
        set(value) {
            field = value
            fullRefreshMarkers()
            if (needsInitialFit) {
                fitMapToOrder()
            }
        }
    /**
     * cameraCenter holds the last position reported by the camera-idle listener, and
     * fallbackCenter holds the center chosen by the latest fitMapToOrder.
     */
    private var cameraCenter: LatLng? = null
    private var fallbackCenter: LatLng? = null
    /**
     * Nothing in this class resets this flag. Once the camera drifts, every later inset change
     * keeps the camera where the user left it.
     */
    private var cameraDrifted = false
    /**
     * The last applied insets are cached so that setInsets can ignore calls that repeat the same
     * values.
     */
    private var topInset = 0
    private var bottomInset = 0

    private val resourceWrapper by lazy {
        StringsFactory.create(requireContext(), language, translationsProvider)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the map wrapper together with the view, so the fragment holds no map reference
        // while it has no view.
        mapFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.photoImage.setOnClickListener {
            // Prefer the user location known to the map, else the last tracked one
            val location = mapFragment?.userLatLng
                ?: locationTrackingProvider.lastLocation
                    ?.let { LatLng(it.latitude, it.longitude) }
            if (location != null) {
                mapFragment!!.moveCameraTo(location.latitude, location.longitude, true)
            }
        }

        // The map wrapper is resolved right away through `.value`, so the listeners below attach
        // to the map in the fragment's current view.
        mapFragment = lazyMapWrapper(ResourceIds.MAP_FRAGMENT).value
        mapFragment!!.markerClickListener = setMarkerClickListener@{ marker ->
            if (order?.type == Order.Type.AVAILABLE && order?.isSwitchingToExternalNavigatorAllowed != true) {
                return@setMarkerClickListener
            }
            if (marker is PointMarker) {
                showOnMap(listOf(marker.point))
            } else if (marker is ClusterMarker) {
                // If every point in a cluster has the same coordinates, for example three stops in
                // one building, the navigation offer opens directly. Otherwise the user first
                // picks one address.
                if (marker.points.distinctBy { GeoLocation(it.lat, it.lon) }.size == 1) {
                    showOnMap(marker.points)
                } else {
                    showAddressSelection(marker.points)
                }
            }
        }
        mapFragment!!.cameraIdleListener = { latlng ->
            cameraCenter = latlng

            // Once the camera is more than 1 km away from the fitted center,
            // its position is kept instead of refitting the map to the order
            val fallback = fallbackCenter
            val center = cameraCenter
            if (cameraDrifted.not() && fallback != null && center != null) {
                // Drift is measured only after a fit has set fallbackCenter, and only while the
                // flag is still false. The distance is compared against 1000, which is 1 km as the
                // comment above states.
                cameraDrifted = GeoUtils.distance(
                    fallback.latitude,
                    fallback.longitude,
                    center.latitude,
                    center.longitude,
                ) > 1000.0
            }

            refreshMarkers()
        }
    }

    /**
     * Camera padding, the button margin and the camera target are updated only when at least one
     * inset actually changed.
     */
    fun setInsets(top: Int, bottom: Int) {
        if (topInset == top && bottomInset == bottom) return
        topInset = top
        bottomInset = bottom
        mapFragment!!.setCameraPadding(top, bottom)

        // Keep the button above the bottom panel inset
        val layoutParams = binding.photoImage.layoutParams as ConstraintLayout.LayoutParams
        // The margin is the inset plus 16 dp. For example, a bottom inset of 300 px gives a margin
        // of 300 px plus 16 dp in pixels.
        layoutParams.bottomMargin = bottom + dpToPxRounded(16)
        binding.photoImage.requestLayout()

        updateCameraTarget()
    }

    // Camera moving:
    // - If the camera was moved away from the fitted center, it keeps the current camera position with an updated padding.
    // - Otherwise, refits the map to the order points.
    private fun updateCameraTarget() {
        if (cameraDrifted) {
            // cameraDrifted can only become true inside the idle listener, and only after that
            // listener has stored a non-null cameraCenter, so this value is non-null here.
            val target = cameraCenter!!
            mapFragment!!.moveCameraTo(target.latitude, target.longitude, false)
        } else {
            fitMapToOrder()
        }
    }

    // Markers

    private val addressMarkerView by lazy { AddressMarkerView(requireContext()) }

    /**
     * Marker images come from drawing AddressMarkerView.Data with one shared view. The cast
     * depends on buildMarkers requesting images only with that data type.
     */
    private var markerCache = MarkerImageCache { data ->
        addressMarkerView.draw(data as AddressMarkerView.Data)
    }

    /**
     * These are the markers currently on the map. refreshMarkers compares new markers against this
     * list to skip redundant redraws.
     */
    private var markers = listOf<BaseMarker>()

    // Whether the map still has to be fitted to the order once
    private var needsInitialFit = true

    /**
     * Marker for a group of points, which are considered close neighboring.
     */
    private class ClusterMarker(markerImage: MarkerImage, val points: List<Point>) : BaseMarker(
        markerImage,
        lat = points.map { it.lat }.average(),
        lon = points.map { it.lon }.average(),
    )

    /**
     * Marker for a single point.
     */
    private class PointMarker(markerImage: MarkerImage, val point: Point) : BaseMarker(
        markerImage,
        lat = point.lat,
        lon = point.lon,
    )

    // Update

    private fun areMarkersIdentical(markers1: List<BaseMarker>, markers2: List<BaseMarker>): Boolean {
        // Markers are compared pairwise by list position, and points are compared only by id,
        // latitude and longitude. Style and label are ignored, so a change that affects only the
        // style is redrawn only through fullRefreshMarkers.
        if (markers1.size != markers2.size) {
            return false
        }

        val areAddressesEffectivelyEqual = { address1: Point, address2: Point ->
            address1.id == address2.id && address1.lat == address2.lat && address1.lon == address2.lon
        }

        // Apart from the size check above, markers of any other type are not compared.
        for (i in markers1.indices) {
            val marker1 = markers1[i]
            val marker2 = markers2[i]

            if (marker1 is PointMarker) {
                if (marker2 !is PointMarker || areAddressesEffectivelyEqual(marker1.point, marker2.point).not()) {
                    return false
                }
            } else if (marker1 is ClusterMarker) {
                if (marker2 !is ClusterMarker) {
                    return false
                }
                if (marker1.points.size != marker2.points.size) {
                    return false
                }
                for (j in marker1.points.indices) {
                    if (areAddressesEffectivelyEqual(marker1.points[j], marker2.points[j]).not()) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Active and completed orders get the precise marker style. Every other order type gets the
     * approximate style.
     */
    private fun styleFor(order: Order): AddressMarkerView.Style = when (order.type) {
        Order.Type.ACTIVE, Order.Type.COMPLETED -> AddressMarkerView.Style.PRECISE
        else -> AddressMarkerView.Style.APROXIMATE
    }

    private fun fitMapToOrder() {
        val order = this.order ?: return

        // With zero points the map centers on the default region, and with one point it centers on
        // that point, both at zoom 12. With two or more points the center of their bounds becomes
        // fallbackCenter, and all points go to drawClusters together with a 32 dp value.
        if (order.points.size < 2) {
            val center = if (order.points.isEmpty()) {
                // no points, use the location of the current region
                val region = regionProvider.getDefaultRegion()
                LatLng(region.lat, region.lon)
            } else {
                val point = order.points[0]
                LatLng(point.lat, point.lon)
            }
            fallbackCenter = center
            mapFragment!!.animateToLocation(center.latitude, center.longitude, 12f, animated = false)
        } else {
            val bounds = LatLngBounds.Builder().also { builder ->
                order.points.forEach {
                    builder.include(LatLng(it.lat, it.lon))
                }
            }.build()
            fallbackCenter = bounds.center

            mapFragment!!.drawClusters(
                order.points.map { LatLng(it.lat, it.lon) },
                dpToPxRounded(32),
                animate = false,
            )
        }

        refreshMarkers()
        // The flag is cleared only after a fit with a non-null order, so setting null first does
        // not use up the initial fit.
        needsInitialFit = false
    }

    /**
     * Labels are 1-based list positions, so the third point is labelled "3". When the map scale is
     * known, the strategy groups markers by meters per pixel. A group of one keeps its
     * PointMarker, and a larger group becomes a ClusterMarker labelled "…" and placed at the
     * average coordinate of its points.
     */
    private fun buildMarkers(points: List<Point>, style: AddressMarkerView.Style): List<BaseMarker> {
        val map = mapFragment!!
        return points.mapIndexed { index, point ->
            PointMarker(
                markerCache.getImage(
                    AddressMarkerView.Data(
                        style,
                        label = "${index + 1}",
                    ),
                ),
                point,
            )
        }.let { markers ->
            // Without a known map scale the markers stay unclustered
            val metersPerPixel = map.getMetersPerPixel()
                ?: return@let markers
            val groups = ClusterStrategy.create().cluster(markers, metersPerPixel)
            groups.map { group ->
                if (group.size == 1) {
                    group[0]
                } else {
                    // The cast inside this call holds because every marker passed to the strategy
                    // was created as a PointMarker.
                    ClusterMarker(
                        markerCache.getImage(
                            AddressMarkerView.Data(
                                style,
                                label = "…",
                            ),
                        ),
                        group.map { (it as PointMarker).point },
                    )
                }
            }
        }
    }

    private fun drawRoute(order: Order) {
        // The route is drawn only for orders with at least two points. It uses the order's route
        // list, a 3 dp width and the route color.
        if (order.points.size < 2) return

        mapFragment!!.drawPolyline(
            RouteOutline(
                order.obfuscatedRoute.map { LatLng(it.lat, it.lon) },
                dpToPx(3f),
                ContextCompat.getColor(requireContext(), ColorIds.ROUTE_COLOR),
            ),
        )
    }

    /**
     * Draws circles of the substitute radius for appropriate addresses.
     */
    private fun drawSearchCircles(markers: List<BaseMarker>) {
        for (marker in markers) {
            // A cluster uses the member point with the largest substitute radius, both for the
            // center and for the radius. maxBy has points to choose from because clusters are
            // built only from groups of two or more.
            val circleCenterToRadius = when (marker) {
                is PointMarker -> {
                    LatLng(marker.lat, marker.lon) to marker.point.substituteRadiusMeters
                }

                is ClusterMarker -> {
                    marker.points.maxBy { it.substituteRadiusMeters }
                        .let { LatLng(it.lat, it.lon) to it.substituteRadiusMeters }
                }

                else -> {
                    null
                }
            }
            // Markers with a zero or negative radius are skipped. For every other marker, the
            // center and radius are passed to setCameraToLatLng.
            if (circleCenterToRadius != null && circleCenterToRadius.second > 0) {
                mapFragment!!.setCameraToLatLng(circleCenterToRadius.first, circleCenterToRadius.second)
            }
        }
    }

    // Actions

    private fun showAddressSelection(points: List<Point>) {
        // Dialog items are numbered by point.sequence + 1, and choosing an item sends that single
        // point to showOnMap.
        AddressSelectionDialog.show(
            requireContext(),
            resourceWrapper.getString(StringResourceIds.ADDRESS_SELECTION_TITLE),
            points.map { point ->
                AddressSelectionItem(
                    index = point.sequence + 1,
                    title = point.address,
                    data = point,
                )
            },
        ) { point ->
            showOnMap(listOf(point as Point))
        }
    }

    /**
     * Offers to open the first of the given points in a navigation app.
     */
    private fun showOnMap(points: List<Point>) {
        // A single point gets no chooser title. For several points, the title lists their 1-based
        // positions in order.points, so points at indexes 0 and 2 produce "1, 3". A point missing
        // from the order would appear as 0.
        val chooserTitle = if (points.size == 1) {
            null
        } else {
            val indexes = points.map { order!!.points.indexOf(it) + 1 }.joinToString()
            resourceWrapper.formatWithMap(StringResourceIds.SHOW_ON_MAP_INDEXES, mapOf("indicies" to indexes))
        }

        ShowOnMapDialog.showMapActionTypes(
            activity = activity as BaseActivity,
            destinationAddress = chooserTitle,
            navigatorProviderContract = navigatorProvider,
            regionProviderContract = regionProvider,
            point = DirectionPointMapper.toDirectionPoint(points.first()),
            locationTrackingProvider = locationTrackingProvider,
        )
    }

    /**
     * This is the incremental path used on camera-idle events: the map is cleared and redrawn only
     * when the rebuilt markers differ from the current ones.
     */
    private fun refreshMarkers() {
        val order = this.order ?: return
        val newMarkers = buildMarkers(order.points, styleFor(order))
        if (areMarkersIdentical(markers, newMarkers)) return

        mapFragment!!.clearMarkers()
        markers = newMarkers

        drawSearchCircles(markers)
        drawRoute(order)
        for (marker in markers) {
            mapFragment!!.drawMarker(marker)
        }
    }

    /**
     * Clears all markers from map, builds and draws them again.
     */
    private fun fullRefreshMarkers() {
        // Unlike refreshMarkers, this always clears and redraws, so it also picks up style changes
        // that areMarkersIdentical does not detect.
        val order = this.order ?: return
        mapFragment!!.clearMarkers()

        markers = buildMarkers(order.points, styleFor(order))

        drawSearchCircles(markers)
        drawRoute(order)
        for (marker in markers) {
            mapFragment!!.drawMarker(marker)
        }
    }
}
