package com.zenberel.delivery.ui.contract

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment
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
import backend.logIn
import backend.logInToApp
import backend.post
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.view.View
import java.time.Duration
import resources.R
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.session.SessionStores
import start.AppScreenTest
import start.AppStartTest
import start.find
import start.open
import start.tapText
import start.texts

/**
 * The contract route tab: a courier who booked a timeslot has its contract as the main screen's
 * route tab, sees the route there and may abandon the contract.
 */
class ContractRouteTest : AppScreenTest() {

    /** The seeded courier books tomorrow morning's timeslot at the stand-in. */
    private fun bookTimeslot() {
        backend.logIn(app, AppStartTest.COURIER_PHONE)
        backend.post("book-time-slot", """{"time_slot_ids":[9001],"started_location_id":31}""", session())
    }

    /** The courier's session of the app. */
    private fun session() = SessionStores.forCountry(app, Country.IN).token!!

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
        assertEquals(3, home.requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount)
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
        assertEquals(null, JsonParser.parseString(backend.post("contract", "{}", session())).asJsonObject["contract"])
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

        val points = JsonParser.parseString(backend.post("contract", "{}", session())).asJsonObject["contract"].asJsonObject["route_points"].asJsonArray
        assertEquals(listOf(70001L, 70001L), points.map { it.asJsonObject["order_id"].asLong })
    }

    // Job 61: the server's contract availability push (an action push shown at once) puts its message over the app;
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
}
