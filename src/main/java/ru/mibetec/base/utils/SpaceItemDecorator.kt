package ru.mibetec.base.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecorator(
    private val side: Side,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    enum class Side {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    private var skippedPositions: Set<Int>? = null
    private var spacedPositions: Set<Int> = setOf()

    fun setSkippedPositions(skippedPositions: Set<Int>?) {
        this.skippedPositions = skippedPositions
    }

    /**
     * A null skip set spaces every item. Otherwise positions inside the set get a zero offset, and
     * all others get spacing. Offsets are always set explicitly, because RecyclerView reuses
     * outRect.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The position may be RecyclerView.NO_POSITION (-1) for a view being removed, so it must
        // not be assumed valid.
        if (skippedPositions == null || !skippedPositions!!.contains(position)){
            if(!spacedPositions.contains(position)){
                when (side) {
                    Side.TOP -> outRect.set(0, spacing, 0, 0)
                    Side.BOTTOM -> outRect.set(0, 0, 0, spacing)
                    Side.LEFT -> outRect.set(spacing, 0, 0, 0)
                    Side.RIGHT -> outRect.set(0, 0, spacing, 0)
                }
            }
            else{
                outRect.set(0, 0, 0, 0)
            }
        }
        else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
