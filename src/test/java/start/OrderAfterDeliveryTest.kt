package start

import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import backend.logInToApp
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment
import com.zenberel.delivery.ui.orders.rate.RateClientFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * After delivery, through the app's screens: the completed orders list (job 54), a completed order's card (69990 in the seed) with its
 * client rated (job 51) and its money transactions (job 53).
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

    @Test
    fun completedOrdersListShowsTheFinishedOrder() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        FirstScreen.launch()
        val screen = showScreenInFlow(CompletedOrdersListFragment.newInstance())
        FirstScreen.settle(3_000)
        assertTrue(screen.requireView().texts().toString(), screen.requireView().texts().any { it.contains("69990") })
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

    @Test
    fun transactionsTabShowsTheOrdersPayment() {
        val card = openCard("69990")
        val screen = card.shown.window.decorView
        tap(screen, "Order details tab transactions")
        assertTrue(FirstScreen.visibleTexts(screen).toString(), FirstScreen.visibleTexts(screen).any { it.contains("170") })
    }
}
