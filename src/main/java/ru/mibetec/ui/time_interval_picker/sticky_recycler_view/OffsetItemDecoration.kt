/*
 * Pads the first row's top and the last row's bottom with half the height gap, so the end rows can
 * reach the centre. Rows in between keep the default offsets.
 */
package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.mibetec.ui.time_interval_picker.TimeIntervalPickerDimenIds

//чтобы покрыть всю половинку
class OffsetItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private val recyclerHeight: Int by lazy {
        context.resources.getDimensionPixelSize(TimeIntervalPickerDimenIds.pickerItemDimenId)
    }

    private val itemHeight: Int by lazy {
        context.resources.getDimensionPixelSize(TimeIntervalPickerDimenIds.pickerDimenId)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // For example, 300 and 100 px dimensions give 100 px of padding.
        val offset = (recyclerHeight - itemHeight) / 2

        // With a single item, position 0 matches first, so only its top is padded.
        if (parent.getChildAdapterPosition(view) == 0) {
            setOffset(outRect, offset, true)
        } else if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            setOffset(outRect, offset, false)
        }
    }

    private fun setOffset(rect: Rect, offset: Int, isTop: Boolean) {
        if (isTop) {
            rect.top = offset
        } else {
            rect.bottom = offset
        }
    }
}
