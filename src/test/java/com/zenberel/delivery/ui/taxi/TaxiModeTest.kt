package com.zenberel.delivery.ui.taxi

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignFragment
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.taxi.home.TaxiHomeFragment
import com.zenberel.delivery.ui.taxi.orders.TaxiOrdersFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import resources.R
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon
import ru.mibetec.map.osm.OsmMapWrapperFragment
import app.res.StringResourceIds
import backend.idleMainLooperUntil
import backend.logInToApp
import backend.post
import start.AppScreenTest
import start.FirstScreen
import start.allFragments
import start.appSession
import start.tapComposeText
import start.texts

/**
 * Taxi mode: a courier working in taxi mode starts on the taxi home tab, switches auto-assign on
 * from it, goes online once location is allowed, and finds the taxi orders tab.
 */
class TaxiModeTest : AppScreenTest() {

    companion object {
        /** The seed's courier who works in taxi mode. */
        const val TAXI_COURIER_PHONE = "919800000003"
    }

    private inline fun <reified T : Fragment> FragmentActivity.single(): T =
        allFragments(supportFragmentManager.fragments).filterIsInstance<T>().single()

    @Test
    fun taxiHomeOpensAutoAssignAndSwitchesItOn() {
        backend.logInToApp(TAXI_COURIER_PHONE)
        val screen = FirstScreen.launch()
        println("== taxi courier\n$screen")
        val activity = screen.shown as FragmentActivity

        // The taxi home greets the courier by name (the map below has a title view of its own) and
        // offers the courier's one heatmap layer, the price surge.
        val home = activity.single<TaxiHomeFragment>()
        val homeViews = (home.requireView() as ViewGroup).children.toList()
        val title = homeViews.single { it.id == R.id.titleView } as TextView
        assertTrue(title.text.startsWith("Vikram") && title.text.endsWith("Singh"))
        assertEquals(1, (homeViews.single { it.id == R.id.mapContentModes } as ViewGroup).childCount)
        // Its map draws the price surge's hexagons that the stand-in answers (H3 reads their indexes).
        val map = allFragments(home.childFragmentManager.fragments).filterIsInstance<OsmMapWrapperFragment>().single()
        idleMainLooperUntil { map.requireView().findViewById<MapView>(R.id.mapView).overlays.any { it is Polygon } }

        // The settings button opens the auto-assign setting in a bottom panel.
        home.requireView().findViewById<View>(R.id.settingsButton).performClick()
        FirstScreen.settle(1_000)
        val autoAssign = activity.single<TaxiAutoAssignFragment>()
        val toggle = autoAssign.requireView().findViewById<CompoundButton>(R.id.toggle)
        assertEquals(false, toggle.isChecked)

        // Switching it on and confirming stores it at the stand-in.
        toggle.performClick()
        autoAssign.requireView().findViewById<View>(R.id.button).performClick()
        FirstScreen.settle(1_000)
        assertTrue(backend.courier(TAXI_COURIER_PHONE)!!["is_taxi_mode_auto_assign_enabled"].asBoolean)
    }

    @Test
    fun taxiOrdersTabShowsActiveAndCompletedPages() {
        backend.logInToApp(TAXI_COURIER_PHONE)
        backend.post("take-order", """{"order_id":70002}""", appSession())
        val activity = FirstScreen.launch().shown as FragmentActivity

        // The courier taps the tab bar's taxi orders tab.
        activity.window.decorView.tapComposeText("Orders")
        FirstScreen.settle(1_000)

        val orders = activity.single<TaxiOrdersFragment>()
        val tabs = orders.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(2, tabs.tabCount)
        assertEquals(activity.getString(StringResourceIds.completedOrdersTab), tabs.getTabAt(1)!!.text.toString())
        val active = allFragments(orders.childFragmentManager.fragments).filterIsInstance<ActiveOrdersListFragment>().single()
        // On a start with a kept session the active page loads by itself, with no pull: it lists the courier's order.
        assertTrue(active.requireView().texts().toString(), "70002" in active.requireView().texts())
    }

    @Test
    fun goingOnlineNeedsTheLocationPermission() {
        backend.logInToApp(TAXI_COURIER_PHONE)
        val activity = FirstScreen.launch().shown as FragmentActivity
        val home = activity.single<TaxiHomeFragment>()
        val switch = home.requireView().findViewById<CompoundButton>(R.id.enableSwitch)
        val courierProvider = DApplication.getInstance().courierProvider

        // Without the location permission the switch snaps back and the courier stays offline.
        switch.performClick()
        FirstScreen.settle(1_000)
        assertEquals(false, switch.isChecked)
        assertEquals(false, courierProvider.loadCourier().blockingGet().isWorking)

        // With it the courier goes online at the stand-in.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        switch.performClick()
        FirstScreen.settle(1_000)
        assertEquals(true, switch.isChecked)
        assertEquals(true, courierProvider.loadCourier().blockingGet().isWorking)
    }
}
