/*
 * Defines an abstract map fragment that keeps the last known user position and the listener slots,
 * and leaves every camera, drawing and marker operation to subclasses. setUserLocation always
 * stores the position, but passes it to showUserMarker only while autoFollow is true. Turning
 * autoFollow off calls hideUserMarker, and onResume reassigns autoFollow to itself so the marker
 * is shown or hidden again. getMetersPerPixel combines getLocationAtPixel with the view width and
 * answers only once isMapReady is true.
 */
package ru.mibetec.map.base

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.base.utils.pxToDp

abstract class BaseMapWrapperFragment : Fragment() {
    /**
     * Only setUserLocation writes this, because the setter is private.
     */
    protected var userLocation: UserMarkerLocation? = null
        private set
    open var markerClickListener: (BaseMarker) -> Unit = {}
    open var cameraMovedListener: (LatLng) -> Unit = {}
    open var cameraIdleListener: (LatLng) -> Unit = {}

    /**
     * Setting true with no stored location shows nothing, and setting false always hides the
     * marker.
     */
    open var autoFollow: Boolean = true
        set(value) {
            field = value
            if (value) {
                userLocation?.let { showUserMarker(it) }
            } else {
                hideUserMarker()
            }
        }

    /**
     * Returns null when the map is not ready, the view is absent or its width is zero. For a width
     * of 1002 px, the points at x=1 and x=1001 span 1000 px, and that span is converted with
     * pxToDp before dividing, so the result is per dp.
     */
    open fun getMetersPerPixel(): Double? {
        if (!isMapReady()) {
            return null
        }

        // Distance between two points on the same row, spread over the width in between
        return view?.width?.takeIf { it > 0 }?.let {
            val start = getLocationAtPixel(1, 1)
            val end = getLocationAtPixel(it - 1, 1)
            val distance = GeoUtils.distance(start.latitude, start.longitude, end.latitude, end.longitude)
            val widthDp = pxToDp(it - 2)
            distance / widthDp
        }
    }

    open val userLatLng: LatLng?
        get() = userLocation?.point

    /**
     * Inside this member extension, "this" is the receiver wrapper, so a subclass can update any
     * wrapper's location. The new location is stored even when autoFollow is off, so enabling
     * autoFollow later can still show it.
     */
    protected fun BaseMapWrapperFragment.setUserLocation(latitude: Double, longitude: Double, bearing: Float) {
        val userLocation = UserMarkerLocation(LatLng(latitude, longitude), bearing)

        this.userLocation = userLocation
        if (this.autoFollow) {
            this.showUserMarker(userLocation)
        }
    }

    class UserMarkerLocation(val point: LatLng, val bearing: Float) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserMarkerLocation) return false

            if (point != other.point) return false
            // Float.compareTo makes NaN equal NaN and separates 0.0 from -0.0, which matches
            // Float.hashCode.
            if (bearing.compareTo(other.bearing) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = point.hashCode()
            result = 31 * result + bearing.hashCode()
            return result
        }

        override fun toString(): String {
            return "UserMarkerLocation(point=$point, bearing=$bearing)"
        }
    }

    override fun onResume() {
        super.onResume()
        // The self-assignment reruns the autoFollow setter, which shows or hides the marker for
        // the current state.
        autoFollow = autoFollow
    }

    /**
     * Both camera setters go through applyCamera with the default fill and stroke colours.
     */
    fun setCameraToCoordinates(latitude: Double, longitude: Double, zoom: Int) {
        val cameraState = MapCameraState(latitude, longitude, zoom)
        applyCamera(cameraState)
    }

    fun setCameraToLatLng(center: LatLng, zoom: Int) {
        val cameraState = MapCameraState(center, zoom)
        applyCamera(cameraState)
    }

    abstract fun animateToLocation(latitude: Double, longitude: Double, zoom: Float, animated: Boolean)

    abstract fun moveCameraTo(latitude: Double, longitude: Double, animated: Boolean)

    abstract fun clearMarkers()

    abstract fun clearPolygons()

    protected abstract fun hideUserMarker()

    abstract fun getCameraCenter(): LatLng

    abstract fun getCameraBearing(): Float?

    abstract fun getZoomLevel(): ZoomLevel

    abstract fun getLocationAtPixel(x: Int, y: Int): GeoLocation

    abstract fun isMapReady(): Boolean

    abstract fun setCameraPadding(left: Int, right: Int)

    abstract fun resetCamera()

    abstract fun refreshMap()

    abstract fun applyCamera(camera: MapCameraState)

    abstract fun drawMarker(marker: BaseMarker)

    abstract fun drawMarkers(polygons: List<BasePolygon>)

    abstract fun drawPolyline(outline: RouteOutline)

    abstract fun drawPolygons(polygons: List<BasePolygon>)

    abstract fun drawClusters(points: List<LatLng>, padding: Int, animate: Boolean)

    protected abstract fun showUserMarker(userLocation: UserMarkerLocation)

    abstract fun showMyLocation()

    abstract fun hideMyLocation()

    companion object {

        private val DEFAULT_FILL_COLOR: Int = Color.parseColor("#244286f3")
        private val DEFAULT_STROKE_COLOR: Int = Color.parseColor("#804286f3")

        // Public read-only access to the private parsed colours.
        val defaultFillColor: Int
            get() = DEFAULT_FILL_COLOR

        val defaultStrokeColor: Int
            get() = DEFAULT_STROKE_COLOR
    }
}
