package start

import android.Manifest
import android.os.Looper
import android.view.inputmethod.EditorInfo
import backend.idleMainLooperUntil
import backend.logInToApp
import com.google.gson.JsonParser
import java.time.Duration
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import com.zenberel.delivery.ui.main.store.MainStore
import com.zenberel.delivery.ui.main.view.MainFragment
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Orders through the app's screens: an available order taken from its card; an active order delivered by a courier
 * who went online: each point started, arrived at, and checked in (simply, then with the recipient's SMS code); cash
 * collected on delivery through a payment link; a point's contact called from the card.
 */
class OrderJobsTest : AppScreenTest() {

    /** The card of the order, opened as the order lists open it, after the main screen has loaded the config that order screens read. */
    private fun openCard(orderId: String): FirstScreen {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        FirstScreen.launch()
        return FirstScreen.launch(OrderDetailsActivity.buildListIntent(app, orderId))
    }

    private fun tap(root: android.view.View, text: String) {
        root.tapText(text)
        FirstScreen.settle(2_000)
    }

    private fun dialogTexts() = FirstScreen.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun takeAnAvailableOrderFromItsCard() {
        val card = openCard("70001")
        val texts = FirstScreen.visibleTexts(card.shown.window.decorView.scrollToText("12 Janpath, Connaught Place, New Delhi"))
        assertTrue(texts.toString(), texts.contains("12 Janpath, Connaught Place, New Delhi"))

        tap(card.shown.window.decorView, "Take order")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Take order") // the confirmation
        FirstScreen.settle(3_000)
        assertEquals(listOf("Order taken message", "Ok"), dialogTexts())
    }

    private fun tapDialog(text: String) = tap(ShadowDialog.getLatestDialog().window!!.decorView, text)

    @Test
    fun goOnlineAndDeliverAnActiveOrder() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The main screen's working switch sends WorkingClicked; the courier goes online and location tracking starts.
        val main = takingTab()
        main.find<MainFragment>()!!.store.dispatch(MainStore.Event.WorkingClicked)
        FirstScreen.settle(3_000)
        assertTrue(DApplication.getInstance().courierProvider.loadCourier().blockingGet().isWorking)

        val card = FirstScreen.launch(OrderDetailsActivity.buildListIntent(app, "70010")).shown
        val screen = card.window.decorView
        tap(screen, "Start first address")
        tapDialog("Ok")
        reportLocation(28.6519, 77.1909) // the pharmacy of the first point
        tap(screen, "Arrive at address")
        assertEquals(listOf("Arrival on time", "Arrival on time message", "Ok"), dialogTexts())
        tapDialog("Ok")

        // The simple check-in finishes the first point; the card goes on to the last one.
        tap(screen, "Finish address at position: 2")
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("Check in method title simple", "Check in method title signature")))
        tapDialog("Check in method title simple")
        tapDialog("Ok") // arrival in time allowed
        assertTrue(FirstScreen.visibleTexts(screen).toString(), FirstScreen.visibleTexts(screen).contains("Start last address"))

        // The last point takes the recipient's SMS code.
        tap(screen, "Start last address")
        tapDialog("Ok")
        reportLocation(28.6415, 77.1209)
        tap(screen, "Arrive at address")
        assertEquals(listOf("Arrival early", "Arrival early message", "Ok"), dialogTexts())
        tapDialog("Ok")
        tap(screen, "Finish last address")
        tapDialog("Check in method title code")
        val codeScreen = FirstScreen.launch(shadowOf(app).nextStartedActivity)
        val codeView = codeScreen.shown.findViewById<VerifyCodeView>(R.id.codeInput)
        val keyboard = codeView.onCreateInputConnection(EditorInfo())
        backend.lastCheckinCode(800102).forEach { keyboard.commitText(it.toString(), 1) }
        tap(codeScreen.shown.window.decorView, "Check in code submit")
        FirstScreen.settle(3_000)
        assertTrue(codeScreen.shown.isFinishing)
        // Its last point checked in, the order is complete and the card offers to rate the client.
        assertTrue(FirstScreen.visibleTexts(screen).toString(), FirstScreen.visibleTexts(screen).containsAll(listOf("Order completed on time", "Order details tab rate client")))
    }

    /**
     * The last point of 70011 takes cash on delivery, or a payment link: its screen texts the link to the
     * recipient's phone and then counts down to a resend. The recipient opens the link and pays: the screen says so,
     * and the point is done.
     */
    @Test
    fun collectCashOnDelivery() {
        val card = openCard("70011").shown
        tap(card.window.decorView, "Finish last address")
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("Check in method title cash", "Check in method title delayed link")))
        tapDialog("Check in method title delayed link")
        val started = shadowOf(card).nextStartedActivityForResult
        val link = FirstScreen.launch(started.intent).shown
        link.findViewById<android.view.View>(R.id.shareLinkViaSmsButton).performClick()
        FirstScreen.settle(2_000)
        assertTrue(FirstScreen.visibleTexts(link.window.decorView).toString(), FirstScreen.visibleTexts(link.window.decorView).any { it.startsWith("Share via sms timeout") })

        // The recipient's phone opens the link that the stand-in texted to it.
        OkHttpClient().newCall(Request.Builder().url(backend.url() + backend.lastPaymentLink("919811100112")).build()).execute().use { assertEquals(200, it.code) }
        FirstScreen.settle(6_000) // the screen asks for the payment's status every 5 s
        assertEquals(listOf("Payment success", "Common ok"), dialogTexts())
        tapDialog("Common ok")
        shadowOf(card).receiveResult(started.intent, shadowOf(link).resultCode, shadowOf(link).resultIntent)
        FirstScreen.settle(2_000)
        assertTrue(FirstScreen.visibleTexts(card.window.decorView).toString(), FirstScreen.visibleTexts(card.window.decorView).contains("Order completed on time"))
    }

    /** The courier calls the first point's contact from the card; the phone app gets the number, the stand-in the call. */
    @Test
    fun callThePointsContact() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val card = openCard("70010").shown.window.decorView
        shadowOf(app).clearNextStartedActivities()
        tap(card, "Order details tab information") // the completed order's card opens on its rate tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(card.scrollToText("Pharmacist"), "Pharmacist")
        tapDialog("Phone action call")

        assertEquals("tel:+919811100101", shadowOf(app).nextStartedActivity.dataString)
        idleMainLooperUntil { backend.lastReport(1001, "track-phone-call") != null }
        val call = JsonParser.parseString(backend.lastReport(1001, "track-phone-call")).asJsonObject
        assertEquals("919811100101" to "800101", call["phone"].asString to call["point_id"].asString)
    }
}
