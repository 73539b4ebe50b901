package start

import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import backend.idleMainLooperUntil
import backend.logInToApp
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment
import com.zenberel.delivery.ui.orders.rate.RateClientFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The courier's own orders through the app's screens: the TAKING tab's pages of the active orders and the completed
 * ones; a completed order's card (69990 in the seed) with its client rated and its money transactions and
 * invoice.
 */
class OrderAfterDeliveryTest : AppScreenTest() {

    private fun openCard(orderId: String): FirstScreen {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        FirstScreen.launch()
        return FirstScreen.launch(OrderDetailsActivity.buildListIntent(app, orderId))
    }

    private fun tap(root: View, text: String) {
        root.tapText(text)
        FirstScreen.settle(2_000)
    }

    private fun <V : View> View.firstOf(type: Class<V>): V? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstOf(type) }
        else -> null
    }

    /**
     * On a start with a kept session the TAKING tab's page of the active orders loads and lists the courier's active
     * orders; the one not yet seen is seen once its card opens.
     */
    @Test
    fun seeTheActiveOrders() {
        val main = takingTab().takingPage("Active orders page")
        val list = main.find<ActiveOrdersListFragment>()!!.requireView()
        assertTrue(list.texts().toString(), "70011" in list.texts())
        val recycler = list.firstOf(RecyclerView::class.java)!!
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        FirstScreen.settle(500)
        val rows = list.texts()
        assertTrue(rows.toString(), rows.any { "70010" in it })
        assertFalse(standInOrder(70010)["is_viewed_by_courier"].asBoolean)

        list.tapText(rows.first { "70010" in it })
        FirstScreen.launch(shadowOf(app).nextStartedActivity)
        assertTrue(standInOrder(70010)["is_viewed_by_courier"].asBoolean)
    }

    @Test
    fun completedOrdersListShowsTheFinishedOrder() {
        val screen = takingTab().takingPage("Completed orders page").find<CompletedOrdersListFragment>()!!.requireView()
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("69990") })
    }

    @Test
    fun rateTheClientOfACompletedOrder() {
        val card = openCard("69990")
        val activity = card.shown as FragmentActivity
        val rate = activity.find<RateClientFragment>()!!
        rate.viewModel.setRating(4)
        FirstScreen.settle(1_000)
        rate.requireView().firstOf(EditText::class.java)!!.setText("Kind client")
        tap(activity.window.decorView, "Rate client submit")
        FirstScreen.settle(2_000)
        val order = standInOrder(69990)
        assertEquals(4, order.get("rating_from_courier").asInt)
        assertEquals("Kind client", order.get("comment_from_courier").asString)
    }

    /** The transactions tab shows the order's payment; its invoice downloads and opens in the device's PDF viewer. */
    @Test
    fun transactionsTabShowsTheOrdersPaymentAndItsInvoice() {
        val card = openCard("69990")
        val screen = card.shown.window.decorView
        tap(screen, "Order details tab transactions")
        assertTrue(FirstScreen.visibleTexts(screen).toString(), FirstScreen.visibleTexts(screen).any { it.contains("170") })

        shadowOf(app).clearNextStartedActivities()
        tap(screen, "Download invoice")
        idleMainLooperUntil { shadowOf(app).peekNextStartedActivity() != null }
        val viewer = shadowOf(app).nextStartedActivity
        assertEquals("application/pdf", viewer.type)
        assertTrue(viewer.dataString, viewer.data!!.path!!.endsWith("Invoice_69990.pdf"))
    }
}
