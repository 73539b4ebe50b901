/*
 * A ConstraintLayout that can take every touch away from its children and clip itself and its
 * children to a rounded rectangle. Setting cornerRadius rebuilds clipPath through onSizeChanged,
 * and draw and dispatchDraw clip to that path only while the radius is above zero.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import resources.Styleable

/**
 * Allows to:
 * - intercept all touches so that child views don't receive them
 * - make the corners rounded
 */
class BaseConstraintLayout : ConstraintLayout {

    /**
     * Если передать сюда true, то все тачи будут перехватываться.
     */
    var blockTouches: Boolean = false

    /** A radius for rounded corners. If zero, corners are square. */
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            // The path is built only in onSizeChanged, so it is called again with the current
            // size. Before layout, width and height are 0, and the real path is built when the
            // view is first sized.
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    private val clipPath = Path()

    private val listeners = ArrayList<OnSizeChangedListener>()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, Styleable.BaseConstraintLayout, 0, 0)
            // Assigning through the setter rebuilds the path and invalidates. A missing attribute
            // gives 0, which means square corners.
            cornerRadius = a.getDimensionPixelSize(
                Styleable.BaseConstraintLayoutCornerRadius, 0
            ).toFloat()
            a.recycle()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercepting on ACTION_DOWN means children get no events of a gesture that starts while
        // blockTouches is true.
        return blockTouches || super.onInterceptTouchEvent(ev)
    }

    /**
     * dispatchDraw clips the children and draw clips this view's own background. Save and restore
     * use the same condition, so they always pair.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (cornerRadius > 0) {
            canvas.save()
            canvas.clipPath(clipPath)
        }

        super.dispatchDraw(canvas)

        if (cornerRadius > 0) {
            canvas.restore()
        }
    }

    override fun draw(canvas: Canvas) {
        if (cornerRadius > 0) {
            canvas.save()
            canvas.clipPath(clipPath)
        }

        super.draw(canvas)

        if (cornerRadius > 0) {
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reset first, so that after the radius drops to 0 no stale rounded path is left behind.
        clipPath.reset()

        if (cornerRadius > 0) {
            val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
            // For example, a 200x100 view with radius 16 gets a rectangle with 16px arcs at all
            // four corners.
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW)
        }

        listeners.forEach { it.onSizeChanged(w, h) }
    }

    interface OnSizeChangedListener {
        fun onSizeChanged(width: Int, height: Int)
    }
}
