package start

import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import backend.logInToApp
import backend.post
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.detail.OrderInformationFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.session.SessionStores
import java.time.Duration

/**
 * The session of the courier that logInToApp logged in, for calls a test makes to the stand-in as that courier.
 * The app's session store writes a new token's key before the token: a read between the two decodes neither, so it is
 * read again until it is a token of the stand-in (hex digits).
 */
fun appSession(): String {
    while (true) {
        val token = SessionStores.forCountry(RuntimeEnvironment.getApplication(), Country.IN).token!!
        if (token.all { it in '0'..'9' || it in 'a'..'f' }) return token
        Thread.sleep(10)
    }
}

/** The device reports a fix at the place, as its GPS and network providers would (or, if [mock], as a mock location app would). */
fun reportLocation(latitude: Double, longitude: Double, mock: Boolean = false) {
    val locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
    for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
        locations.simulateLocation(Location(provider).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            isMock = mock
        })
    }
    FirstScreen.settle(1_000)
}

/** The device is at another place at the locator's next fix (it asks the device for one every 30 s). */
fun reportLocationAtTheNextFix(latitude: Double, longitude: Double) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
    reportLocation(latitude, longitude)
}

/**
 * The seeded courier, at work and standing at the first point of the active order, starts that point and
 * arrives there from the order's card, as the card's buttons do; the card stays on screen. [start] is the card's button
 * that starts the point (another point's once the first is finished).
 */
fun arriveAtFirstPoint(orderId: String, latitude: Double, longitude: Double, start: String = "Start first address"): Activity {
    val app = RuntimeEnvironment.getApplication()
    val backend = AppScreenTest.backend
    shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    backend.logInToApp(AppStartTest.COURIER_PHONE)
    backend.post("set-courier-is-working", """{"is_working":true}""", appSession())
    FirstScreen.launch()
    reportLocation(latitude, longitude)
    val card = FirstScreen.launch(OrderDetailsActivity.buildListIntent(app, orderId)).shown
    card.window.decorView.tapText(start)
    FirstScreen.settle(2_000)
    ShadowDialog.getLatestDialog().window!!.decorView.tapText("Ok")
    FirstScreen.settle(2_000)
    card.window.decorView.tapText("Arrive at address")
    FirstScreen.settle(3_000)
    ShadowDialog.getLatestDialog().window!!.decorView.tapText("Ok")
    FirstScreen.settle(1_000)
    return card
}

/**
 * On the card that [arriveAtFirstPoint] left open, the courier finishes the first point with a simple check-in while the
 * stand-in can't be reached; then the stand-in is back. Returns what the check-in dialog showed.
 */
fun checkInWhileTheStandInIsDown(card: Activity): List<String> {
    card.window.decorView.tapText("Finish address at position: 2")
    FirstScreen.settle(2_000)
    val backend = AppScreenTest.backend
    val port = backend.port()
    backend.stop()
    ShadowDialog.getLatestDialog().window!!.decorView.tapText("Check in method title simple")
    FirstScreen.settle(3_000)
    val shown = FirstScreen.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
    backend.start(port)
    return shown
}

/** The order as the stand-in keeps it, read as the logged-in courier. */
fun standInOrder(orderId: Long): JsonObject =
    JsonParser.parseString(AppScreenTest.backend.post("order", """{"order_id":$orderId}""", appSession())).asJsonObject["order"].asJsonObject

/** The seeded courier opens the order's card (after the main screen, as the lists open it); its information list is scrolled to its end. */
fun cardInformationAtItsEnd(orderId: String): Pair<FragmentActivity, RecyclerView> {
    AppScreenTest.backend.logInToApp(AppStartTest.COURIER_PHONE)
    FirstScreen.launch()
    val card = FirstScreen.launch(OrderDetailsActivity.buildListIntent(RuntimeEnvironment.getApplication(), orderId)).shown as FragmentActivity
    val list = card.find<OrderInformationFragment>()!!.requireView().findViewById<RecyclerView>(R.id.list)
    list.scrollToPosition(list.adapter!!.itemCount - 1)
    FirstScreen.settle(1_000)
    return card to list
}
