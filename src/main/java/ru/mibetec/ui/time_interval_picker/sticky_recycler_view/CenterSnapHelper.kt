/*
 * Snaps the row nearest the centre after a scroll ends, but turns snapping off whenever the first
 * or last row is fully visible.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

//не прилипает, когда первый или последний элемент виден полностью
class CenterSnapHelper : LinearSnapHelper() {

    private fun hasMoreItemsAfter(manager: LinearLayoutManager): Boolean {
        // True only if neither the first nor the last adapter position is completely visible. A -1
        // from either finder still counts as not matching.
        return manager.findFirstCompletelyVisibleItemPosition() != 0 && manager.findLastCompletelyVisibleItemPosition() != manager.itemCount - 1
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val linearLayoutManager = (layoutManager as? LinearLayoutManager) ?: return super.findSnapView(layoutManager)

        // Returning null leaves the list where it stopped near either end.
        return if (hasMoreItemsAfter(linearLayoutManager)) {
            super.findSnapView(layoutManager)
        } else null
    }
}
