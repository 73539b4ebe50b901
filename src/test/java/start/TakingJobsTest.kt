package start

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.logInToApp
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The TAKING tab's jobs through the app's screens: an order batch taken from the available list and abandoned.
 */
class TakingJobsTest : AppScreenTest() {

    /** The main screen of the logged-in courier, on its TAKING tab with the available orders listed. */
    private fun takingTab(): FragmentActivity {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        return FirstScreen.launch().started.first() as FragmentActivity
    }

    /** The available list, scrolled to its last row as a courier scrolls to reach it. */
    private fun FragmentActivity.availableListAtItsEnd(): View {
        val list = find<AvailableOrdersListFragment>()!!.requireView()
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

    /** Jobs 32 and 50: the batch offered in the list opens its card, is taken, then abandoned with a reason. */
    @Test
    fun takeAnOrderBatchFromTheListAndAbandonIt() {
        val main = takingTab()
        tap(main.availableListAtItsEnd(), "Orders: 2")
        val card = FirstScreen.launch(shadowOf(app).nextStartedActivity).shown.window.decorView
        assertTrue(FirstScreen.visibleTexts(card).toString(), FirstScreen.visibleTexts(card).containsAll(listOf("Batch #90001", "Take order")))

        tap(card, "Take order", 3_000)
        assertEquals("active", backend.orderBatchStatus(90001))
        assertTrue(FirstScreen.visibleTexts(card).toString(), FirstScreen.visibleTexts(card).containsAll(listOf("Batch accepted", "Abandon")))

        tap(card, "Abandon")
        tap(dialog(), "Abandon confirm", 3_000)
        tap(card, "Feeling unwell", 500)
        tap(card, "Abandon batch orders: 2 Orders count few", 3_000)
        assertEquals(listOf("Abandon success message"), FirstScreen.visibleTexts(dialog()).take(1))
        assertEquals("available", backend.orderBatchStatus(90001))
    }
}
