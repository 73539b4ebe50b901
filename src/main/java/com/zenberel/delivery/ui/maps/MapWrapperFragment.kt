/*
 * Hosts one map implementation as a child fragment, forwards the map API to it, and feeds it the
 * device location and compass heading. The child is picked once from the map engine in MapHelper,
 * reused by the tag "wrapper" when it already exists, and added in onViewCreated only if it is
 * absent. onResume starts the compass and the location listener and replays the last known fix,
 * and onPause stops both. The location and bearing are observable properties whose setters push
 * the user position to the child, and heading redraws are throttled by time and by angle.
 */
package com.zenberel.delivery.ui.maps

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.model.LatLng
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.FragmentMapWrapperBinding
import map.MapHelper
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.math.abs
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.mibetec.base.model.location.CompassSensor
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.commitTransaction
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.MapCameraState
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.map.base.RouteOutline
import ru.mibetec.map.base.ZoomLevel
import ru.mibetec.map.google.GoogleMapWrapperFragment
import ru.mibetec.map.osm.OsmMapWrapperFragment
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.location.LocationUpdateListener
import ru.mibetec.model.shared.MapEngine

/**
 * Implements HasAndroidInjector so that fragments below this one are injected through the injector
 * field.
 */
class MapWrapperFragment : BaseMapWrapperFragment(), HasAndroidInjector {
    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    /**
     * Read only for mapEngine, when the child map is first created.
     */
    @Inject
    lateinit var provider: MapHelper

    override fun androidInjector(): AndroidInjector<Any> = injector

    @Inject
    lateinit var locationTrackingProvider: LocationTrackingProvider

    /**
     * Built with the application context on first use in onResume, and each reading is assigned to
     * bearing, which runs BearingDelegate.
     */
    private val compass: CompassSensor by lazy {
        CompassSensor(requireContext().applicationContext) { bearing = it }
    }

    /**
     * Wall-clock milliseconds of the last heading-driven redraw, and 0 lets the first check pass.
     */
    private var lastBearingUpdate: Long = 0
    /**
     * Heading last passed to setUserLocation by either delegate, and null until the first draw, so
     * any positive reading can pass the angle check.
     */
    private var drawnBearing: Float? = null
    private var bearing: Float by BearingDelegate(0f, this)

    /**
     * afterChange runs after every assignment, even one that repeats the old value, so all
     * filtering happens inside it.
     */
    private class BearingDelegate(initialValue: Float, val fragment: MapWrapperFragment) :
        ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            val location = fragment.location
            val now = System.currentTimeMillis()
            // Compared with the bearing last drawn, so slow turns add up until they pass 0.5.
            // Readings of 0 or less are skipped.
            val drawn = fragment.drawnBearing
            val rotatedEnough = newValue > 0 && (drawn == null || abs(newValue - drawn) > 0.5f)

            // All three conditions must hold. For example, if 90.0 was drawn at t=1000, then 90.7
            // at t=1500 fails on time, 90.3 at t=2000 fails on angle, and 90.7 at t=2000 is drawn.
            if (now - fragment.lastBearingUpdate > bearingUpdateLimit && rotatedEnough && location != null) {
                with(fragment) { fragment.mapFragment.setUserLocation(
                    location.latitude,
                    location.longitude,
                    newValue
                ) }
                // Only this path moves the clock, so a location redraw does not delay the next
                // heading redraw.
                fragment.lastBearingUpdate = now
                fragment.drawnBearing = newValue
            }
        }
    }

    private var location: Location? by LocationDelegate(null, this)

    private class LocationDelegate(initialValue: Location?, val fragment: MapWrapperFragment) :
        ObservableProperty<Location?>(initialValue) {
        // Each non-null location is drawn at once with the current heading, without the time or
        // angle limits, and null is ignored.
        override fun afterChange(property: KProperty<*>, oldValue: Location?, newValue: Location?) {
            newValue?.let {
                with(fragment) { fragment.mapFragment.setUserLocation(
                    it.latitude,
                    it.longitude,
                    fragment.bearing
                ) }
                // Records the heading just drawn, so the next 0.5 check in BearingDelegate
                // compares against it.
                fragment.drawnBearing = fragment.bearing
            }
        }
    }

    /**
     * Resolved once: a child already in the manager under "wrapper", for example after recreation,
     * is reused. Otherwise a new one is built, and every forwarding method below goes through this
     * property.
     */
    private val mapFragment: BaseMapWrapperFragment by lazy {
        childFragmentManager.findFragmentByTag("wrapper") as? BaseMapWrapperFragment
            ?: createMapWrapper()
    }

    /**
     * KAKAO is loaded by class name through reflection, so that class is not referenced at compile
     * time, and every engine other than KAKAO and GOOGLE uses OSM.
     */
    private fun createMapWrapper(): BaseMapWrapperFragment = when (provider.mapEngine) {
        MapEngine.KAKAO -> Class.forName("ru.mibetec.map.kakao.KakaoMapWrapperFragment")
            .newInstance() as BaseMapWrapperFragment
        MapEngine.GOOGLE -> GoogleMapWrapperFragment()
        else -> OsmMapWrapperFragment()
    }

    /**
     * Each member from here to drawClusters hands its call unchanged to the child map, except the
     * two user-marker methods.
     */
    override fun animateToLocation(latitude: Double, longitude: Double, zoom: Float, animate: Boolean) =
        mapFragment.animateToLocation(latitude, longitude, zoom, animate)

    override fun moveCameraTo(latitude: Double, longitude: Double, animate: Boolean) =
        mapFragment.moveCameraTo(latitude, longitude, animate)

    override fun clearMarkers() = mapFragment.clearMarkers()

    override fun getCameraCenter(): LatLng = mapFragment.getCameraCenter()

    override fun getCameraBearing(): Float? = mapFragment.getCameraBearing()

    override fun getZoomLevel(): ZoomLevel = mapFragment.getZoomLevel()

    override fun getMetersPerPixel(): Double? = mapFragment.getMetersPerPixel()

    override val userLatLng: LatLng? get() = mapFragment.userLatLng

    override fun getLocationAtPixel(x: Int, y: Int): GeoLocation =
        mapFragment.getLocationAtPixel(x, y)

    override fun isMapReady(): Boolean = mapFragment.isMapReady()

    override var autoFollow: Boolean
        get() = mapFragment.autoFollow
        set(value) { mapFragment.autoFollow = value }

    /**
     * These are no-ops here, because the user marker is drawn by setUserLocation from the
     * delegates.
     */
    override fun hideUserMarker() = Unit

    override fun showUserMarker(location: UserMarkerLocation) = Unit

    override fun showMyLocation() = mapFragment.showMyLocation()

    override fun hideMyLocation() = mapFragment.hideMyLocation()

    override fun clearPolygons() = mapFragment.clearPolygons()

    override fun drawPolygons(polygons: List<BasePolygon>) = mapFragment.drawPolygons(polygons)

    override var cameraIdleListener: (LatLng) -> Unit
        get() = mapFragment.cameraIdleListener
        set(value) { mapFragment.cameraIdleListener = value }

    override var cameraMovedListener: (LatLng) -> Unit
        get() = mapFragment.cameraMovedListener
        set(value) { mapFragment.cameraMovedListener = value }

    override var markerClickListener: (BaseMarker) -> Unit
        get() = mapFragment.markerClickListener
        set(value) { mapFragment.markerClickListener = value }

    override fun setCameraPadding(top: Int, bottom: Int) = mapFragment.setCameraPadding(top, bottom)

    override fun refreshMap() = mapFragment.refreshMap()

    override fun resetCamera() = mapFragment.resetCamera()

    override fun applyCamera(camera: MapCameraState) = mapFragment.applyCamera(camera)

    override fun drawMarker(marker: BaseMarker) = mapFragment.drawMarker(marker)

    override fun drawMarkers(polygons: List<BasePolygon>) = mapFragment.drawMarkers(polygons)

    override fun drawPolyline(polyline: RouteOutline) = mapFragment.drawPolyline(polyline)

    override fun drawClusters(points: List<LatLng>, padding: Int, animate: Boolean) =
        mapFragment.drawClusters(points, padding, animate)

    /**
     * Injects before super.onAttach so that provider and locationTrackingProvider are set before
     * later lifecycle code uses them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private val binding by viewBinding(FragmentMapWrapperBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = binding.root

    override fun onPause() {
        super.onPause()
        // Undoes onResume, so no sensor or location updates arrive while the fragment is not
        // resumed.
        compass.stop()
        locationTrackingProvider.removeListener(locationListener)
    }

    override fun onResume() {
        super.onResume()
        compass.start()
        locationTrackingProvider.addListener(locationListener)
        // Draws the last known fix right away instead of waiting for the next update, and does
        // nothing when there is none.
        locationTrackingProvider.lastLocation
            ?.let { locationListener.onLocationChanged(it) }
    }

    /**
     * A single instance, so removeListener in onPause receives the same object that onResume
     * added, and each update runs LocationDelegate.
     */
    private val locationListener = object : LocationUpdateListener {
        override fun onLocationChanged(newLocation: Location) {
            this@MapWrapperFragment.location = newLocation
        }

        override fun stop() {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation, or when its screen comes back from the back stack (a new view, no saved state), the child
        // fragment is already there, so adding it again would duplicate it.
        if (childFragmentManager.findFragmentByTag("wrapper") == null) {
            // Reading mapFragment here builds the child when the lazy lookup found none.
            childFragmentManager.commitTransaction {
                add(R.id.map_container, mapFragment, "wrapper")
            }
        }
    }

    companion object {
        /**
         * Minimum gap, in milliseconds, between heading-driven redraws.
         */
        private const val bearingUpdateLimit: Long = 800L
    }
}
