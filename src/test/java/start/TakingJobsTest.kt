package start

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zenberel.delivery.ui.taking.home.TakingHomeFragment
import java.time.Duration
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.idleMainLooperUntil
import backend.logInToApp
import backend.post
import backend.sessionOf
import com.zenberel.delivery.notifications.push_services.PushNotificationsTest
import android.widget.NumberPicker
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.main.store.MainStore
import com.zenberel.delivery.ui.main.view.MainFragment
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import io.intercom.android.sdk.activities.IntercomMessengerActivity
import support.chat.SupportChatTest
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The TAKING tab's jobs through the app's screens: order offers by push (on-demand, dynamic price) accepted or
 * rejected in their popup; an order batch taken from the available list and abandoned.
 */
class TakingJobsTest : AppScreenTest() {

    /** The list of the fragment F, scrolled to its last row as a courier scrolls to reach it. */
    private inline fun <reified F : Fragment> FragmentActivity.listAtItsEnd(): View {
        val list = find<F>()!!.requireView()
        val recycler = list.allViews().filterIsInstance<RecyclerView>().first()
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        FirstScreen.settle(500)
        return list
    }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).allViews() } } ?: emptyList())

    private fun tap(root: View, text: String, settleMillis: Long = 2_000) {
        root.tapText(text)
        FirstScreen.settle(settleMillis)
    }

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * The stand-in offers the order to the working courier by a push, which the app's push service gets while the
     * main screen is in front: the offer's popup, and the push's id.
     */
    private fun offerByPush(orderId: Long, dynamicPrice: Boolean, price: String?): Pair<View, Long> {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        takingTab()
        backend.post("set-courier-is-working", """{"is_working":true}""", appSession())
        val push = backend.offerOrderByPush(orderId, 1001, dynamicPrice, price)
        PushNotificationsTest.push(*push.toList().toTypedArray())
        reportLocation(28.6, 77.2) // the fix that the popup's calls wait for
        FirstScreen.settle(2_000)
        val popup = FirstScreen.launch(shadowOf(app).nextStartedActivity, 1_500)
        assertEquals(OrderPopupActivity::class.java.name, popup.activity)
        return popup.shown.window.decorView to push.getValue("push_id").toLong()
    }

    /** An on-demand offer's popup shows the order and the region's price surge; the courier takes it and the order is theirs. */
    @Test
    fun acceptAnOnDemandOffer() {
        backend.raiseEarningsInRegion(1, 15)
        val (popup, pushId) = try { offerByPush(70003, false, null) } finally { backend.raiseEarningsInRegion(1, 0) }
        assertTrue(FirstScreen.visibleTexts(popup).toString(), FirstScreen.visibleTexts(popup).containsAll(listOf("Hauz Khas Village, New Delhi", "Flowers", "Price surge: +15%")))
        assertEquals("received", backend.offerStatus(pushId))

        tap(popup, "Orders action: Order count one", 3_000)
        assertEquals("accepted", backend.offerStatus(pushId))
        assertEquals("active", standInOrder(70003)["status"].asString)
        assertTrue(FirstScreen.visibleTexts(popup).toString(), FirstScreen.visibleTexts(popup).contains("Order accepted"))
    }

    /** A dynamic-price offer pays more; accepted, the order is the courier's at that price. */
    @Test
    fun acceptADynamicPriceOffer() {
        val (popup, pushId) = offerByPush(70001, true, "300.00")
        assertTrue(FirstScreen.visibleTexts(popup).toString(), FirstScreen.visibleTexts(popup).any { it.contains("300") })

        tap(popup, "Orders action: Order count one", 3_000)
        assertEquals("accepted", backend.offerStatus(pushId))
        assertEquals(listOf("active", "300.00"), standInOrder(70001).let { listOf(it["status"].asString, it["list_currency"].asString) })
        assertTrue(FirstScreen.visibleTexts(popup).toString(), FirstScreen.visibleTexts(popup).contains("Order accepted"))
    }

    /** The courier rejects a dynamic-price offer and confirms it; the order stays available to others. */
    @Test
    fun rejectADynamicPriceOffer() {
        val (popup, pushId) = offerByPush(70002, true, "250.00")
        tap(popup, "Reject confirmation reject")
        tap(popup, "Reject confirmation reject", 3_000)
        assertEquals("rejected", backend.offerStatus(pushId))
        assertEquals("available", standInOrder(70002)["status"].asString)
    }

    /** The courier rejects an on-demand offer and confirms it; the order stays available to others. */
    @Test
    fun rejectAnOnDemandOffer() {
        val (popup, pushId) = offerByPush(70002, false, null)
        tap(popup, "Reject confirmation reject")
        assertEquals("received", backend.offerStatus(pushId))

        tap(popup, "Reject confirmation reject", 3_000)
        assertEquals("rejected", backend.offerStatus(pushId))
        assertEquals("available", standInOrder(70002)["status"].asString)
        assertTrue(FirstScreen.visibleTexts(popup).toString(), FirstScreen.visibleTexts(popup).contains("Order rejected"))
    }

    /**
     * The batch offered in the list opens its card, is taken, then abandoned with a reason; asked to
     * abandon before a reason is picked, the screen asks for one and sends nothing. Taken by another courier first, its
     * pushed card can't load it and closes, and it is refused; once taken, the active orders list it.
     */
    @Test
    fun takeAnOrderBatchFromTheListAndAbandonIt() {
        val main = takingTab()
        // Another courier takes the batch first: its push opens a card that can't load it, which tells why and closes.
        val other = backend.sessionOf("919800000003")
        backend.post("take-order-batch", """{"order_batch_id":90001}""", other)
        val pushed = PushNotificationsTest.pushAndTap("type" to "order_batch_notification", "order_batch_id" to "90001", "body" to "A batch is waiting for you.")
        idleMainLooperUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { "Take order not available" in FirstScreen.visibleTexts(it) } == true }
        tap(dialog(), "Ok", 500)
        assertTrue(pushed.isFinishing)
        backend.post("abandon-order-batch", """{"order_batch_id":90001,"reason_id":2}""", other)

        tap(main.listAtItsEnd<AvailableOrdersListFragment>(), "Orders: 2")
        val card = FirstScreen.launch(shadowOf(app).nextStartedActivity).shown.window.decorView
        assertTrue(FirstScreen.visibleTexts(card).toString(), FirstScreen.visibleTexts(card).containsAll(listOf("Batch #90001", "Take order")))

        // Taken by the other courier again, the take and the reload are refused in the app's words. Abandoned by them, it is offered again.
        backend.post("take-order-batch", """{"order_batch_id":90001}""", other)
        for (button in listOf("Take order", "Reload")) {
            tap(card, button, 3_000)
            assertTrue(FirstScreen.visibleTexts(dialog()).toString(), "Take order not available" in FirstScreen.visibleTexts(dialog()))
            tap(dialog(), "Ok", 500)
        }
        backend.post("abandon-order-batch", """{"order_batch_id":90001,"reason_id":2}""", other)

        tap(card, "Take order", 3_000)
        assertEquals("active", backend.orderBatchStatus(90001))
        // The card reloads the taken batch; it tells of the taking once the available list is loaded again too.
        idleMainLooperUntil { FirstScreen.visibleTexts(card).containsAll(listOf("Batch accepted", "Abandon")) }
        // The main screen's page of the active orders lists the taken batch.
        val active = main.takingPage("Active orders page").listAtItsEnd<ActiveOrdersListFragment>()
        assertTrue(FirstScreen.visibleTexts(active).toString(), "Orders: 2" in FirstScreen.visibleTexts(active))

        tap(card, "Abandon")
        tap(dialog(), "Abandon confirm", 3_000)
        tap(card, "Abandon batch orders: 2 Orders count few", 1_000)
        assertEquals(listOf("No reason selected message"), FirstScreen.visibleTexts(dialog()).take(1))
        assertEquals("active", backend.orderBatchStatus(90001))
        ShadowDialog.getLatestDialog().dismiss()

        tap(card, "Feeling unwell", 500)
        tap(card, "Abandon batch orders: 2 Orders count few", 3_000)
        assertEquals(listOf("Abandon success message"), FirstScreen.visibleTexts(dialog()).take(1))
        assertEquals("available", backend.orderBatchStatus(90001))
    }

    /** A price surge in the courier's region raises their earnings; the TAKING tab tells by how much. */
    @Test
    fun theSurgeIndicatorShowsRaisedEarnings() {
        backend.raiseEarningsInRegion(1, 15)
        try {
            val main = takingTab()
            assertTrue(FirstScreen.visibleTexts(main.window.decorView).toString(), FirstScreen.visibleTexts(main.window.decorView).contains("Surge indicator formatter: 15"))
        } finally {
            backend.raiseEarningsInRegion(1, 0)
        }
    }

    /**
     * The courier offered single-tap booking opens it from the list and picks until when they want a route; the
     * support chat opens a new conversation that asks for a route until the picked time.
     */
    @Test
    fun bookASingleTapRoute() {
        // The chat's own servers are out of reach: its SDK starts in this test's app on the settings that they send
        // (new conversations allowed).
        SupportChatTest.forgetTheChatOfEarlierApps()
        app.getSharedPreferences("INTERCOM_SDK_PREFS", 0).edit().putBoolean("app_received_from_server", true).putBoolean("app_inbound_messages", true).commit()
        val main = takingTab()
        tap(main.window.decorView, "Single tap booking")
        val panel = dialog()
        val picker = panel.allViews().filterIsInstance<NumberPicker>().single()
        assertEquals(5, picker.maxValue)
        picker.value = 2
        // The wheel draws each value as the app's formatter words it.
        val picked = (NumberPicker::class.java.getDeclaredField("mFormatter").apply { isAccessible = true }.get(picker) as NumberPicker.Formatter).format(2)
        startedActivities() // the screens started so far are left out
        tap(panel, "Accept")
        val chat = startedActivities().single()
        assertEquals(IntercomMessengerActivity::class.java.name, chat.component?.className)
        assertEquals("Please book me a route until $picked", chat.getStringExtra("parcel_initial_message"))
    }

    /**
     * The service changed the order filters, so going online opens them first; the courier applies the weight
     * filter and saves, is online then, and the heavier order is no longer offered.
     */
    @Test
    fun reviewTheOrderFiltersBeforeGoingOnline() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        backend.post("set-courier-is-working", """{"is_working":false}""", appSession())
        backend.outdateOrderFilters(1001)
        try {
            val main = FirstScreen.launch().started.first() as FragmentActivity
            main.find<MainFragment>()!!.store.dispatch(MainStore.Event.WorkingClicked)
            FirstScreen.settle(3_000)
            val filters = dialog()
            tap(filters, "Orders up to 3 kg", 500)
            tap(filters, "Order filters price hint", 3_000)
            val offered = backend.post("available-mixed-list-compact", "{}", appSession())
            assertTrue(offered, offered.contains("70001") && !offered.contains("70002"))
            assertTrue(backend.post("courier-profile", "{}", appSession()).contains("\"is_working\":true"))
        } finally {
            // The other tests of the class see every order again.
            backend.post("set-order-filters", """{"filters":[{"id":1,"is_applied":false}]}""", appSession())
        }
    }

    /** The activities started since the last call, as Android would open them. */
    private fun startedActivities() = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /**
     * The courier shows a point's address in an external navigator, picked from the list and kept as the
     * default; the next address opens in that navigator straight away.
     */
    @Test
    fun showAnAddressInTheDefaultNavigator() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        FirstScreen.launch()
        val card = FirstScreen.launch(OrderDetailsActivity.buildListIntent(app, "70010")).shown.window.decorView
        startedActivities()
        // The card lists its route's addresses once the order has come (slow on a loaded machine).
        idleMainLooperUntil { "Pharmacy, Karol Bagh, New Delhi" in card.texts() }
        tap(card, "Pharmacy, Karol Bagh, New Delhi", 1_000)
        dialog().findViewById<View>(R.id.leftLayout).performClick() // show the point
        FirstScreen.settle(1_000)
        tap(dialog(), "Waze", 1_000)
        dialog().findViewById<View>(R.id.hint).performClick() // keep it as the default
        FirstScreen.settle(1_000)
        assertEquals(listOf("com.waze" to "waze://?ll=28.6519,77.1909"), startedActivities().map { it.`package` to it.dataString })

        tap(card.scrollToText("Rajouri Garden, New Delhi"), "Rajouri Garden, New Delhi", 1_000)
        dialog().findViewById<View>(R.id.leftLayout).performClick()
        FirstScreen.settle(1_000)
        assertEquals(listOf("com.waze"), startedActivities().map { it.`package` })
    }

    /** The TAKING tab lists the orders offered to the courier, the earliest first; its row opens the order's card. */
    @Test
    fun seeTheAvailableOrdersAsAList() {
        val main = takingTab()
        tap(main.find<AvailableOrdersListFragment>()!!.requireView(), "70002")
        val card = FirstScreen.launch(shadowOf(app).nextStartedActivity).shown.window.decorView.scrollToText("Khan Market, New Delhi")
        assertTrue(FirstScreen.visibleTexts(card).toString(), FirstScreen.visibleTexts(card).contains("Khan Market, New Delhi"))
    }

    /** The TAKING tab's pages follow the courier's sideways swipe, as its tabs do a tap. */
    @Test
    fun swipeToTheNextTakingPage() {
        val pager = takingTab().find<TakingHomeFragment>()!!.requireView().findViewById<ViewPager2>(R.id.pager)
        val before = pager.currentItem
        val (t, y, w) = Triple(SystemClock.uptimeMillis(), pager.height / 2f, pager.width.toFloat())
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0))
        for (i in 1..10) pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, w * (0.9f - 0.08f * i), y, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, w * 0.1f, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        FirstScreen.settle(1_000)
        assertEquals(before + 1, pager.currentItem)
    }
}
