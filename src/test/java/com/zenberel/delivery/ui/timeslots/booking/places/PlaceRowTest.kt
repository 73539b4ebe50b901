/*
 * Exercises one place row of the booking list under Robolectric. A ListDelegationAdapter built
 * around placeAdapterDelegate creates and binds a holder for a single PlaceItem. The test then
 * reads the row's view binding, clicks the row, and expects the click callback to have collected
 * exactly that item.
 */
package com.zenberel.delivery.ui.timeslots.booking.places

import android.app.Application
import android.widget.FrameLayout
import app.ui.binding.ImageRowBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.zenberel.delivery.R
import com.zenberel.delivery.model.timeslots.local.Place
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.ui.adapter.ListItem

// Booking a timeslot: the start places are listed as rows, and tapping one selects it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceRowTest {

    @Test
    fun rowShowsThePlaceAndReportsItsSelection() {
        val context = RuntimeEnvironment.getApplication()
        val selected = mutableListOf<PlaceItem>()
        val items = listOf<ListItem>(PlaceItem(Place(7, "Andheri hub", "#FF8800")))
        // The delegate's callback appends each item it reports to `selected`, so the list records
        // both how many clicks got through and with which item.
        val adapter = ListDelegationAdapter<List<ListItem>>(placeAdapterDelegate { selected += it })
        adapter.items = items

        // A bare FrameLayout is the parent, and the view type is asked from the adapter, so the
        // delegate that accepts PlaceItem builds the holder.
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        // The cast relies on the delegate being view-binding based; it is what exposes
        // ImageRowBinding for reading the text and clicking the layout.
        @Suppress("UNCHECKED_CAST")
        val binding = (holder as AdapterDelegateViewBindingViewHolder<PlaceItem, ImageRowBinding>).binding

        assertEquals("Andheri hub", binding.textView.text.toString())
        binding.contentLayout.performClick()
        // Comparing against the whole item list checks that one click gave one callback and that
        // the item passed is the one bound at position 0.
        assertEquals(items, selected)
        // This only checks that the string resource resolves to non-blank text under the test's
        // plain Application.
        assertTrue(context.getString(R.string.timeslot_booking_title).isNotBlank())
    }
}
