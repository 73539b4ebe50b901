package start

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.orders.available.cluster_list.AvailableClusterOrdersListFragment
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.Shadows.shadowOf

/** The TAKING tab's map of the available orders, on a stand-in of its own: TakingJobsTest's jobs take and book the orders it shows. */
class AvailableOrdersMapTest : AppScreenTest() {

    /**
     * Where the service offers the map (client config map_toggle_available), the TAKING tab's toggle shows the
     * offered orders on the map, those close together in the centre of Delhi (70001, 70002 and the batch) as one cluster;
     * a tap on the cluster lists its orders.
     */
    @Test
    fun seeTheAvailableOrdersOnTheMapAndOpenACluster() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        backend.setClientConfig("map_toggle_available", "true")
        val main = takingTab()
        main.findViewById<View>(R.id.stateButton).performClick()
        FirstScreen.settle(2_000)
        val map = main.find<AvailableOrdersMapFragment>()!!.requireView().findViewById<MapView>(R.id.mapView)
        // Robolectric draws no frame: the map is drawn once, as the screen is, so that its markers know where they show.
        map.draw(Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)))
        // The cluster lies north of 70003, which shows apart.
        val clusterMarker = map.overlays.filterIsInstance<Marker>().maxBy { it.position.latitude }

        // The courier taps the middle of the cluster marker, which stands on its point (its anchor is its lower edge):
        // the map hands a confirmed single tap to its overlays.
        val point = map.projection.toPixels(clusterMarker.position, null)
        val time = SystemClock.uptimeMillis()
        val tapOnCluster = MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, point.x.toFloat(), point.y - clusterMarker.icon.intrinsicHeight / 2f, 0)
        map.overlayManager.onSingleTapConfirmed(tapOnCluster, map)
        FirstScreen.settle(2_000)
        val cluster = FirstScreen.visibleTexts(main.find<AvailableClusterOrdersListFragment>()!!.requireView())
        assertTrue(cluster.toString(), cluster.containsAll(listOf("Orders count: 3 Orders few", "70002")))
    }
}
