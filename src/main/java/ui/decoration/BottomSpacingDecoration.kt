/*
 * Adds a fixed bottom gap of height pixels under every RecyclerView item except the last, so
 * spacing appears only between items.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(private val height: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        p: RecyclerView,
        s: RecyclerView.State
    ) {
        val position = p.getChildAdapterPosition(view)
        val itemCount = p.adapter!!.itemCount
        val lastItem = position == itemCount - 1
        // For example, with 3 items, positions 0 and 1 get height and position 2 gets 0.
        rect.bottom = if (lastItem) 0 else height
    }
}
