/*
 * Builder gathers the hint's colour, content view, corner radius, arrow size and hide options,
 * each setter returning the builder for chaining. show() stacks an arrow above a bubble in a
 * vertical LinearLayout, puts it in a non-focusable PopupWindow and drops it under the target. The
 * Tooltip it returns can close the window early.
 */
package ru.mibetec.base.utils

import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow

/**
 * A hint in a popup under its target: a rounded bubble of one colour around a custom view, with an
 * arrow pointing up at the target. Built with on(target), shown with show().
 */
object PopUpViewTooltip {

    enum class Position { BOTTOM }

    /**
     * A shown hint, until it is dismissed, tapped (with clickToHide) or its auto-hide delay ends.
     */
    class Tooltip(private val window: PopupWindow) {
        fun dismiss() = window.dismiss()
    }

    fun on(target: View) = Builder(target)

    class Builder(private val target: View) {
        private var color = Color.BLACK
        private var content: View? = null
        private var cornerRadius = 0
        private var position = Position.BOTTOM
        private var arrowWidth = 0
        private var arrowHeight = 0
        private var hideAfterMillis: Long? = null
        private var clickToHide = false

        fun color(color: Int) = apply { this.color = color }

        fun customView(view: View) = apply { content = view }

        fun cornerRadius(radius: Int) = apply { cornerRadius = radius }

        fun position(position: Position) = apply { this.position = position }

        fun arrowWidth(width: Int) = apply { arrowWidth = width }

        fun arrowHeight(height: Int) = apply { arrowHeight = height }

        // autoHide(false, 500) clears any delay set earlier; autoHide(true, 500) hides the hint
        // half a second after show().
        fun autoHide(autoHide: Boolean, millis: Long) = apply { hideAfterMillis = millis.takeIf { autoHide } }

        fun clickToHide(clickToHide: Boolean) = apply { this.clickToHide = clickToHide }

        fun show(): Tooltip {
            val context = target.context
            val width = arrowWidth.toFloat()
            val height = arrowHeight.toFloat()
            val arrow = View(context).apply {
                // Triangle with its tip at the top centre and its base along the bottom edge, so
                // it points up at the target.
                val up = Path().apply { moveTo(0f, height); lineTo(width / 2, 0f); lineTo(width, height); close() }
                // PathShape scales the path to the view's bounds, so the triangle fills the
                // arrowWidth by arrowHeight cell.
                background = ShapeDrawable(PathShape(up, width, height)).apply { paint.color = color }
            }
            val bubble = FrameLayout(context).apply {
                // this@Builder is needed because GradientDrawable has a cornerRadius property of
                // its own.
                background = GradientDrawable().apply { setColor(color); cornerRadius = this@Builder.cornerRadius.toFloat() }
                content?.let { addView(it) }
            }
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // Centred so the arrow sits over the middle of the bubble; with both sizes 0 it
                // takes no space.
                addView(arrow, LinearLayout.LayoutParams(arrowWidth, arrowHeight).apply { gravity = Gravity.CENTER_HORIZONTAL })
                addView(bubble)
            }
            val window = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
            window.isOutsideTouchable = true
            if (clickToHide) layout.setOnClickListener { window.dismiss() }
            // The delay is counted from the show() call, not from when the window appears.
            hideAfterMillis?.let { target.postDelayed({ window.dismiss() }, it) }
            // Posted so the window opens once the target has been laid out, which means the
            // Tooltip is returned before the hint is visible.
            target.post { window.showAsDropDown(target) }
            return Tooltip(window)
        }
    }
}
