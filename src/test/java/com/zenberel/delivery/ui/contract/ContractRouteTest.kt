package com.zenberel.delivery.ui.contract

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFragment
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment
import com.zenberel.delivery.ui.profile.takePhotoWithTheAppsCamera
import com.zenberel.delivery.ui.contract.home.RouteHomeFragment
import com.zenberel.delivery.ui.contract.manualassign.ManualAssignFragment
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import com.zenberel.delivery.ui.contract_availability.ContractAvailabilityDialogFragment
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import backend.idleMainLooperUntil
import backend.sessionOf
import backend.logInToApp
import backend.post
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import android.os.Environment
import android.os.Looper
import android.Manifest
import android.view.View
import java.time.Duration
import resources.R
import start.AppScreenTest
import start.AppStartTest
import start.FirstScreen
import start.reportLocation
import start.reportLocationAtTheNextFix
import start.find
import start.pickAddress
import start.open
import start.tapText
import start.texts

/**
 * The contract route tab: a courier who booked a timeslot has its contract as the main screen's
 * route tab, sees the route there and may abandon the contract.
 */
class ContractRouteTest : AppScreenTest() {

    /** The seeded courier books a timeslot (tomorrow morning's unless told) at the stand-in. */
    private fun bookTimeslot(slotId: Long = 9001) {
        backend.post("book-time-slot", """{"time_slot_ids":[$slotId],"started_location_id":31}""", session)
    }

    /** The contracts a test left active are abandoned at the stand-in: the route tab of the next test shows the courier's earliest one. */
    @After
    fun abandonActiveContracts() {
        while (true) {
            val contract = JsonParser.parseString(backend.post("contract", "{}", session)).asJsonObject["contract"]?.takeIf { it.isJsonObject } ?: return
            backend.post("abandon-contract", """{"contract_id":${contract.asJsonObject["time_slot_contract_id"]}}""", session)
        }
    }

    /** A session of the courier at the stand-in, for the test's own calls. */
    private val session by lazy { backend.sessionOf(AppStartTest.COURIER_PHONE) }

    /** The main screen of the courier, on the route tab with the route's rows shown. */
    private fun openRoute(): MainActivity {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        val activity = open(MainActivity::class.java, MainActivity.buildIntent(app))
        idleMainLooperUntil { activity.find<RouteDetailsFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        drawFrames()
        return activity
    }

    /** Lets the screen lay out what it was given (the main looper's frames). */
    private fun drawFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The route page scrolled to its last rows. */
    private fun MainActivity.routeEnd(): View {
        val route = find<RouteDetailsFragment>()!!.requireView()
        route.findViewById<RecyclerView>(R.id.recyclerView).scrollBy(0, 10_000)
        drawFrames()
        return route
    }

    @Test
    fun routeHomeShowsTheContractsRoute() {
        bookTimeslot()
        val activity = openRoute()

        // The route, the courier's active orders outside the contract and the completed orders are
        // the home's pages; the route page lists the contract's points, its end and its abandon row.
        val home = activity.find<RouteHomeFragment>()!!
        assertEquals("Contract route", home.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.text)
        // The orders pages join once the courier's order lists have loaded.
        idleMainLooperUntil { home.requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount == 3 }
        val top = activity.find<RouteDetailsFragment>()!!.requireView().texts()
        assertTrue(top.toString(), "Active points" in top)
        val end = activity.routeEnd().texts()
        assertTrue(end.toString(), end.any { it.startsWith("Route finish time:") } && "Cancellation" in end)
    }

    @Test
    fun abandoningTheContractCancelsItAtTheStandIn() {
        bookTimeslot()
        val activity = openRoute()

        // The route's abandon row asks first; its confirmation abandons the contract.
        activity.routeEnd().tapText("Cancellation")
        drawFrames()
        ShadowDialog.getLatestDialog().window!!.decorView.tapText("Route arrival cancel popup ok")
        idleMainLooperUntil { "Contract cancelled" in ShadowDialog.getLatestDialog().window!!.decorView.texts() }

        // The stand-in has no active contract left (its answer's contract is null).
        assertEquals(null, JsonParser.parseString(backend.post("contract", "{}", session)).asJsonObject["contract"])
    }

    @Test
    fun anOrderTakenByHandJoinsTheRoute() {
        bookTimeslot()
        val activity = openRoute()

        // The route counts the region's three available orders; its row opens them.
        activity.routeEnd().tapText("3")
        drawFrames()
        val manualAssign = activity.find<ManualAssignFragment>()!!.requireView()
        assertTrue(manualAssign.texts().toString(), "Point A-1" in manualAssign.texts())

        // An order's row shows its points; taking it puts them on the contract's route.
        manualAssign.tapText("Point A-1")
        drawFrames()
        manualAssign.tapText("Take into route")
        idleMainLooperUntil { activity.find<ManualAssignFragment>() == null }

        val points = JsonParser.parseString(backend.post("contract", "{}", session)).asJsonObject["contract"].asJsonObject["route_points"].asJsonArray
        assertEquals(listOf(70001L, 70001L), points.map { it.asJsonObject["order_id"].asLong })
    }

    // The server's contract availability push (an action push shown at once) puts its message over the app;
    // its button opens the TIMESLOTS tab to book a contract.
    @Test
    fun aContractAvailabilityPushOffersTheTimeslots() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        val activity = open(MainActivity::class.java, MainActivity.buildIntent(app))
        val action = """{"action_type":"screen_type","screen_type":"contract_availability_popup","screen_params":{"title":"Contracts are open","message":"Tomorrow's contracts can be booked now."}}"""
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("courier@push").setData(mapOf("action" to action, "execution_type" to "immediately", "processing_priority" to "default")).build()
        )
        idleMainLooperUntil { activity.find<ContractAvailabilityDialogFragment>()?.dialog?.isShowing == true }
        val popup = activity.find<ContractAvailabilityDialogFragment>()!!.dialog!!.window!!.decorView
        assertTrue(popup.texts().toString(), "Contracts are open" in popup.texts() && "Tomorrow's contracts can be booked now." in popup.texts())

        popup.tapText(activity.getString(com.zenberel.delivery.R.string.f_search_couriers_open_timeslots))
        assertEquals(MainPath.Timeslots(TimeslotsPath.Root).link, shadowOf(activity).nextStartedActivity.getStringExtra("INTENT_PARAM_INITIAL_PATH"))
    }

    /** The route of the timeslot whose points the courier adds (its contract the only active one), on the address choice of a new point. */
    private fun addAPoint(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        bookTimeslot(9007)
        val activity = openRoute()
        activity.routeEnd().tapText("Add a point")
        reportLocation(28.6315, 77.2167)
        return activity
    }

    /** The points of the courier's active contract at the stand-in. */
    private fun routePoints() =
        JsonParser.parseString(backend.post("contract", "{}", session)).asJsonObject["contract"].asJsonObject["route_points"].asJsonArray

    // In a timeslot whose points the courier adds, the empty route offers to add one; the address picked
    // in the address choice is checked by the stand-in, and the photo of the place, taken with the app's camera, adds it.
    @Test
    fun aPointPickedInTheAddressChoiceJoinsTheRoute() {
        val activity = addAPoint()
        activity.pickAddress("green", "Green Park Market")

        val point = activity.find<AddContractPointFragment>()!!.requireView()
        assertTrue(point.texts().toString(), "Add contract point confirmation: Green Park Market, New Delhi" in point.texts())
        point.tapText("Add contract point confirm")
        takePhotoWithTheAppsCamera(activity)
        FirstScreen.settle(2_000)
        assertTrue(point.texts().toString(), "Add contract point added" in point.texts())
        assertEquals(listOf("Green Park Market, New Delhi"), routePoints().map { it.asJsonObject["address"].asString })

        // The flow closes on its own a little later: the route is back and shows the new point.
        FirstScreen.settle(4_000)
        idleMainLooperUntil { activity.find<RouteDetailsFragment>()?.view?.texts().orEmpty().any { "Green Park Market" in it } }
    }

    /**
     * A point more than 50 km from the courier is refused before the photo, in the app's words and with nothing to
     * confirm; and at the stand-in when the courier is that far when the photo is taken. The route keeps no point.
     */
    @Test
    fun aPointFarFromTheCourierIsRefused() {
        val activity = addAPoint()
        reportLocation(19.0646, 72.8347) // the courier is in Mumbai
        activity.pickAddress("green", "Green Park Market")

        val point = activity.find<AddContractPointFragment>()!!.requireView()
        assertEquals(listOf("Add contract point too far away", "Add contract point close"), point.texts())

        // Back in Delhi the point passes the check and is confirmed, but the photo is taken in Mumbai.
        point.tapText("Add contract point close")
        reportLocationAtTheNextFix(28.6315, 77.2167)
        activity.pickAddress("green", "Green Park Market")
        activity.find<AddContractPointFragment>()!!.requireView().tapText("Add contract point confirm")
        reportLocationAtTheNextFix(19.0646, 72.8347)
        takePhotoWithTheAppsCamera(activity)
        FirstScreen.settle(2_000)
        val refused = activity.find<AddContractPointFragment>()!!.requireView().texts()
        assertEquals(listOf("Generic error", "Add contract point close"), refused)
        assertEquals(0, routePoints().size())
    }

    /** An address that can't be found is refused before the photo: the point page shows the error, and the route keeps no point. */
    @Test
    fun anAddressThatCannotBeFoundAddsNoPoint() {
        val activity = addAPoint()
        activity.pickAddress("Moon Base One", null)

        val point = activity.find<AddContractPointFragment>()!!.requireView()
        assertTrue(point.texts().toString(), "Generic error" in point.texts() && "Add contract point close" in point.texts())
        assertEquals(0, routePoints().size())
    }
}
