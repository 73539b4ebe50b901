/*
 * Draws a stateful background drawable over the canvas clip bounds, cut down from the right by the
 * fraction in clipPercent; changing clipPercent redraws.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.res.DrawableIds

class ClippedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val drawable: Drawable

    var clipPercent: Float = 0f
        set(value) {
            field = value
            // Requests a redraw so the new clip shows at once.
            invalidate()
        }

    private val clipRect: Rect = Rect()
    private val clipPath = Path()

    init {
        // Ensures onDraw is called for this view.
        setWillNotDraw(false)
        drawable = context.getDrawable(DrawableIds.clippedViewBackground)!!
        // Sets the enabled state so a state-based drawable shows its enabled look.
        drawable.state = intArrayOf(android.R.attr.state_enabled)
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        // Reuses one Rect and one Path across draws instead of allocating in onDraw.
        canvas.getClipBounds(clipRect)
        drawable.setBounds(clipRect)

        // Cut the hidden part off the right edge
        val width = clipRect.width()
        // clipTo equals round(clipPercent * width) in pixels; for width 200 and clipPercent 0.25
        // it is 200 - 150 = 50, leaving 150 px drawn.
        val clipTo = width - Math.round((1 - clipPercent) * width)
        // At clipPercent 0 (clipTo 0) or below, the full bounds stay drawn.
        if (clipTo > 0) {
            clipRect[clipRect.left, clipRect.top, clipRect.right - clipTo] = clipRect.bottom
        }

        clipPath.addRect(clipRect.left.toFloat(), clipRect.top.toFloat(), clipRect.right.toFloat(), clipRect.bottom.toFloat(), Path.Direction.CW)
        canvas.apply {
            // save and restore keep the path clip from affecting later drawing on the same canvas.
            save()
            clipPath(clipPath)
            drawable.draw(canvas)
            restore()
        }
    }
}
