package ru.mibetec.base.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * Can be used instead of [LinearLayout] to intercept all touches so that child views don't receive them.
 */
class BaseLinearLayout : LinearLayout {

    /**
     * Если передать сюда true, то все тачи будут перехватываться.
     */
    var blockTouches: Boolean = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr)

    /**
     * While blockTouches is true, every event including ACTION_DOWN is intercepted, so children
     * never receive any touch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return blockTouches || super.onInterceptTouchEvent(ev)
    }
}
