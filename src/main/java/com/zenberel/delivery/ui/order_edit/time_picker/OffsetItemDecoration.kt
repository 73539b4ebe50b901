/*
 * Adds empty space above the first row and below the last, so both ends of the list can be
 * scrolled into the vertical middle of the picker. StickyRecyclerView installs it together with
 * CenterLayoutManager, which centres rows with the same offset.
 */
package com.zenberel.delivery.ui.order_edit.time_picker

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.wefast.R

class OffsetItemDecoration(context: Context): RecyclerView.ItemDecoration() {

    private val recyclerHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.time_picker_recycler_height) }
    private val itemHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.time_picker_item_height) }

    // Pads the first and the last item so that they can be scrolled to the center
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // With a 200 px recycler and 40 px items this is 80 px, exactly the gap above a centred
        // row.
        val offset = (recyclerHeight - itemHeight) / 2
        when {
            parent.getChildAdapterPosition(view) == 0 -> {
                outRect.setOffset(offset, true)
            }
            // When the list holds one item, the first branch wins, so that item gets top padding
            // but no bottom padding.
            parent.getChildAdapterPosition(view) == state.itemCount - 1 -> {
                outRect.setOffset(offset, false)
            }
        }
    }

    private fun Rect.setOffset(offset: Int, isTop: Boolean) {
        if (isTop) top = offset else bottom = offset
    }
}
