package start

import backend.logInToApp
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Orders through the app's screens: an available order taken from its card, an active order's first point started. */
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
        assertTrue(card.texts.toString(), card.texts.contains("12 Janpath, Connaught Place, New Delhi"))

        tap(card.shown.window.decorView, "Take order")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Take order") // the confirmation
        FirstScreen.settle(3_000)
        assertEquals(listOf("Order taken message", "Ok"), dialogTexts())
    }

    @Test
    fun startTheFirstPointOfAnActiveOrder() {
        val card = openCard("70010")
        val screen = card.shown.window.decorView
        assertTrue(card.texts.toString(), card.texts.contains("Start first address"))

        tap(screen, "Start first address")
        assertEquals(listOf("Point started message", "Ok"), dialogTexts())
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Ok")
        FirstScreen.settle(3_000)
        // The stand-in keeps the order's version, so the card goes on to the arrival, not to changes to confirm.
        assertTrue(FirstScreen.visibleTexts(screen).toString(), FirstScreen.visibleTexts(screen).contains("Arrive at address"))
    }
}
