package ru.mibetec.ui.edit_order

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.logInToApp
import backend.post
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.detail.OrderInformationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerFragment
import ru.mibetec.ui.time_interval_picker.sticky_recycler_view.StickyRecyclerView
import start.AppScreenTest
import start.AppStartTest
import start.FirstScreen
import start.appSession
import start.find
import start.pickAddress
import start.scrollToText
import start.standInOrder
import start.tapText
import start.texts

/** Changes to an active order: an address edited at the client's request, changes the client made confirmed. */
class EditOrderTest : AppScreenTest() {

    private fun dialogTexts() = FirstScreen.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)

    /** Order 70002, taken by the seeded courier, edited from the "Order edit" row of its card through the two edit dialogs. */
    private fun openEditOfTakenOrder(): Activity {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        backend.post("take-order", """{"order_id":70002}""", appSession())
        FirstScreen.launch()
        val card = FirstScreen.launch(OrderDetailsActivity.buildListIntent(app, "70002")).shown as FragmentActivity
        val rows = card.find<OrderInformationFragment>()!!.requireView().findViewById<RecyclerView>(R.id.list)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        FirstScreen.settle(500)
        card.window.decorView.tapText("Order edit")
        ShadowDialog.getLatestDialog().window!!.decorView.tapText("Edit order dialog confirm")
        ShadowDialog.getLatestDialog().window!!.decorView.tapText("Ok")
        return FirstScreen.launch(shadowOf(card).nextStartedActivity, 3_000).shown
    }

    /** The row of the order's last address on the edit screen. */
    private fun lastAddressRow(edit: Activity): View {
        val rows = edit.findViewById<RecyclerView>(R.id.recycler)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        FirstScreen.settle(500)
        return rows.getChildAt(rows.childCount - 1)
    }

    /** Moves the order's last address to what the courier types in the address choice, and picks [suggestion] if given; then saves. */
    private fun changeLastAddress(edit: Activity, typed: String, suggestion: String?) {
        lastAddressRow(edit).tapText("Change address")
        FirstScreen.settle(2_000)
        (edit as FragmentActivity).pickAddress(typed, suggestion)
        edit.window.decorView.tapText("Save")
        FirstScreen.settle(3_000)
    }

    /** The client moves the last point and wants it later: its time window ends at the picker's last time. */
    @Test
    fun changeAnAddressAtTheClientsRequest() {
        val edit = openEditOfTakenOrder()
        val finishBefore = standInOrder(70002)["points"].asJsonArray[1].asJsonObject["courier_finish_datetime"].asString
        lastAddressRow(edit).findViewById<View>(R.id.changeTime).performClick()
        FirstScreen.settle(2_000)
        val picker = (edit as FragmentActivity).find<DateTimeIntervalPickerFragment>()!!.requireView()
        val ends = picker.findViewById<StickyRecyclerView>(R.id.endTime)
        ends.onItemCenteredListener!!.onItemCentered(ends.adapter!!.itemCount - 1) // the wheel turned to its end
        val removedRows = mutableListOf<Int>()
        edit.findViewById<RecyclerView>(R.id.recycler).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removedRows += positionStart }
        })
        picker.findViewById<View>(R.id.select).performClick()
        FirstScreen.settle(2_000)
        // The row with the new time is the same row, changed in place, not removed and put in again.
        assertEquals(emptyList<Int>(), removedRows)
        changeLastAddress(edit, "green", "Green Park Market")

        assertEquals(listOf("Edit success", "Edit success message", "Edit success ok"), dialogTexts())
        val point = standInOrder(70002)["points"].asJsonArray[1].asJsonObject
        assertEquals("Green Park Market, New Delhi", point["address"].asString)
        assertEquals(28.5594, point["latitude"].asDouble, 0.0)
        assertNotEquals(finishBefore, point["courier_finish_datetime"].asString)
    }

    /** An address that the geocoding can't find is shown on its row, and the edit is not sent. */
    @Test
    fun anAddressThatCannotBeFoundIsRefused() {
        val edit = openEditOfTakenOrder()
        val before = standInOrder(70002)["points"].asJsonArray[1].asJsonObject["address"].asString
        changeLastAddress(edit, "Moon Base One", null)

        val row = lastAddressRow(edit).texts()
        assertTrue(row.toString(), row.contains("Error address not found"))
        assertEquals(listOf("Edit error", "Edit error message", "Error dialog ok"), dialogTexts())
        assertEquals(before, standInOrder(70002)["points"].asJsonArray[1].asJsonObject["address"].asString)
    }

    /** The client moved a point of an order the courier had opened; its card asks to confirm the changes, and the confirmation reaches the stand-in. */
    @Test
    fun confirmTheChangesTheClientMade() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        FirstScreen.launch()
        FirstScreen.launch(OrderDetailsActivity.buildListIntent(app, "70010")) // the courier has seen its version
        backend.changeAddressAsClient(70010, 800102, "Green Park Market, New Delhi")

        val card = FirstScreen.launch(OrderDetailsActivity.buildListIntent(app, "70010")).shown.window.decorView
        card.tapText("Order changes rejectable")
        FirstScreen.settle(3_000)

        val texts = FirstScreen.visibleTexts(card.scrollToText("Green Park Market, New Delhi"))
        assertTrue(texts.toString(), texts.containsAll(listOf("Green Park Market, New Delhi", "Order changes accepted", "Start first address")))
        assertFalse(standInOrder(70010)["is_order_changes_confirmation_required"].asBoolean)
    }
}
