/*
 * Keeps the picker's chosen row centred. Instant jumps use a fixed top offset, and smooth scrolls
 * use a scroller that lines up the item's centre with the list's centre. Both heights are read
 * lazily from dimension resources on first use.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ru.mibetec.ui.time_interval_picker.TimeIntervalPickerDimenIds

class CenterLayoutManager(private val context: Context, private val recyclerView: RecyclerView) : LinearLayoutManager(context) {

    private val recyclerHeight: Int by lazy {
        context.resources.getDimensionPixelSize(TimeIntervalPickerDimenIds.pickerItemDimenId)
    }

    private val itemHeight: Int by lazy {
        context.resources.getDimensionPixelSize(TimeIntervalPickerDimenIds.pickerDimenId)
    }

    override fun scrollToPosition(position: Int) {
        // The offset is half the difference of the two dimensions. For example, 300 and 100 px
        // give a 100 px top gap. Integer division drops an odd pixel.
        super.scrollToPositionWithOffset(position, (recyclerHeight - itemHeight) / 2)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller = CenterSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            val viewCenter = viewStart + (viewEnd - viewStart) / 2
            val boxCenter = boxStart + (boxEnd - boxStart) / 2
            // Ignores snapPreference. For example, a view at 0..100 in a box at 0..300 gives 150 -
            // 50 = 100, which moves the view until both centres meet.
            return (boxCenter - viewCenter)
        }
    }

}
