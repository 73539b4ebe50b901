/*
 * Keeps each time picker row vertically centred. An instant jump offsets the target by half the
 * spare height. An animated scroll uses a scroller that lines up the row's centre with the
 * recycler's centre. Both rely on the same two dimension resources that OffsetItemDecoration and
 * StickyRecyclerView read.
 */
package com.zenberel.delivery.ui.order_edit.time_picker

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import `in`.wefast.R

class CenterLayoutManager(context: Context, recyclerView: RecyclerView) : LinearLayoutManager(context) {

    private val recyclerHeight by lazy {
        context.resources.getDimensionPixelSize(R.dimen.time_picker_recycler_height)
    }

    private val itemHeight by lazy {
        context.resources.getDimensionPixelSize(R.dimen.time_picker_item_height)
    }

    // Places the item in the vertical middle of the recycler
    override fun scrollToPosition(position: Int) {
        // The offset puts the item's top below the recycler's top; with a 200 px recycler and a 40
        // px item the offset is 80, so the item spans 80..120 around the middle at 100.
        super.scrollToPositionWithOffset(position, (recyclerHeight - itemHeight) / 2)
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A new scroller is built for every call, using the context of the recycler passed in.
        val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * calculateDtToFit ignores snapPreference and returns the signed shift of centres; for box
     * 0..200 and view 300..340 it returns 100 - 320 = -220, moving the view up by 220 px.
     */
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        // Distance between the center of the box and the center of the view
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
        ): Int = boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
    }

}
