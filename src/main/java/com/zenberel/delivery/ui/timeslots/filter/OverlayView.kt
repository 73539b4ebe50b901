/*
 * Paints a solid colour over the whole view, leaving a transparent circle centred in the padded
 * content area, and exposes that circle's square bounds to callers. The colour comes from the
 * view's background attribute. The real background is then dropped, so the colour is drawn only by
 * this view's own path.
 */
package com.zenberel.delivery.ui.timeslots.filter

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    /**
     * Square bounding box of the hole, shared and reused; it is recomputed from the current size
     * and padding before each use.
     */
    private val holeBounds = Rect()

    init {
        val androidAttrs = intArrayOf(android.R.attr.background)
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, androidAttrs)
        paint.color = typedArray.getColor(0, Color.TRANSPARENT)
        typedArray.recycle()

        // Cleared so View does not also paint the colour as a full background, which would cover
        // the hole.
        background = null
    }

    private fun updateHoleRect() {
        val contentHeight = height - paddingBottom - paddingTop
        val contentWidth = width - paddingLeft - paddingRight
        val centerY = contentHeight / 2 + paddingTop
        val centerX = contentWidth / 2 + paddingLeft
        // Example: a 300×200 view with no padding gives centre (150, 100), radius 100 and bounds
        // (50, 0, 250, 200).
        val radius = minOf(contentHeight, contentWidth) / 2
        holeBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        updateHoleRect()

        // The counter-clockwise circle inside the clockwise rect leaves a transparent hole with WINDING fill
        with(path) {
            reset()
            fillType = Path.FillType.WINDING
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addCircle(
                holeBounds.exactCenterX(),
                holeBounds.exactCenterY(),
                holeBounds.height().toFloat() / 2,
                Path.Direction.CCW
            )
        }

        canvas.drawPath(path, paint)
    }

    val holeRect: Rect
        get() {
            updateHoleRect()
            // The same Rect instance is returned on every call, refreshed first.
            return holeBounds
        }
}
