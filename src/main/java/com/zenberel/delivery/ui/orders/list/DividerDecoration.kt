/*
 * Draws a 1 dp horizontal divider under list rows whose adapter position visibilityCallback
 * accepts. getItemOffsets reserves that height below each accepted row, and onDraw paints into the
 * reserved gap. The gap gets an inset strip in one color on the left and a line in another color
 * across the rest of the width. Both methods ask the callback the same way, so each drawn divider
 * lands in space that was set aside for it.
 */
package com.zenberel.delivery.ui.orders.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.context.App
import app.res.ColorIds
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColor

/**
 * The callback receives an adapter position, which RecyclerView reports as NO_POSITION (-1) for a
 * view being removed.
 */
class DividerDecoration(private val context: Context, private val visibilityCallback: (Int) -> Boolean) : RecyclerView.ItemDecoration() {

    private val dividerHeight = context.dpToPxRounded(1)
    private val dividerPaint = Paint().apply { color = getColor(App.appContext, ColorIds.divider_inset_color) }
    private val rightPaint = Paint().apply { color = getColor(App.appContext, ColorIds.divider_line_color) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (visibilityCallback(itemPosition)) {
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // At density 2 the inset is 32 px: x 0..32 gets the inset color, and 32 up to width minus
        // right padding gets the line color.
        val leftMargin = context.dpToPxRounded(16)
        val rightMargin = parent.width - parent.paddingRight

        // every visible child, the last included, gets a divider when the callback allows it
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(child)
            if (visibilityCallback(index)) {
                val params = child.layoutParams as RecyclerView.LayoutParams

                // The divider sits just below the child's bottom margin, in the gap added by
                // getItemOffsets.
                val dividerTop = child.bottom + params.bottomMargin
                val dividerBottom = dividerTop + dividerHeight

                canvas.drawRect(
                    0f, dividerTop.toFloat(), leftMargin.toFloat(), dividerBottom.toFloat(),
                    dividerPaint
                )
                canvas.drawRect(
                    leftMargin.toFloat(),
                    dividerTop.toFloat(),
                    rightMargin.toFloat(),
                    dividerBottom.toFloat(),
                    rightPaint
                )
            }
        }
    }
}
