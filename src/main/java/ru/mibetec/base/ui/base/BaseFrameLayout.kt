package ru.mibetec.base.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import resources.Styleable

/**
 * Can be used instead of [FrameLayout] to intercept all touches so that child views don't receive them.
 * Can be used to make rounded corners by setting up the corner radius attribute.
 */
open class BaseFrameLayout : FrameLayout {

    /**
     * Если передать сюда true, то все тачи будут перехватываться.
     */
    var blockingTouches: Boolean = false

    /**
     * Вызывается при нажатии (ACTION_DOWN), пока blockingTouches включён
     */
    var onTouchIntercepted: () -> Unit = { }

    /** A radius for rounded corners. If zero, corners are square. */
    private var cornerRadius: Float = 0f
        set(value) {
            field = value
            // During construction the size is still 0 by 0, so the usable path comes from the
            // first layout's onSizeChanged.
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    private val clipPath = Path()

    private val listeners = ArrayList<OnSizeChangedListener>()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, Styleable.BaseFrameLayout, 0, 0)
            cornerRadius = a.getDimensionPixelSize(
                Styleable.BaseFrameLayoutCornerRadius, 0
            ).toFloat()
            a.recycle()
        }
    }

    /**
     * Listeners get the new width and height on every size change, including the forced call from
     * the cornerRadius setter.
     */
    fun addOnSizeChangedListener(listener: OnSizeChangedListener) {
        listeners.add(listener)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Fires once per gesture. ACTION_DOWN starts it, and once a gesture is intercepted its
        // remaining events skip this method.
        if (blockingTouches && ev.action == MotionEvent.ACTION_DOWN) {
            onTouchIntercepted.invoke()
        }

        return blockingTouches || super.onInterceptTouchEvent(ev)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Save and restore confine the rounded clip to this drawing pass.
        if (cornerRadius > 0) {
            canvas.save()
            canvas.clipPath(clipPath)
        }

        super.dispatchDraw(canvas)

        if (cornerRadius > 0) {
            canvas.restore()
        }
    }

    /**
     * Clipping draw too rounds the layout's own background.
     */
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
        clipPath.reset()

        if (cornerRadius > 0) {
            val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW)
        }

        listeners.forEach { it.onSizeChanged(w, h) }
    }

    interface OnSizeChangedListener {
        fun onSizeChanged(width: Int, height: Int)
    }
}
