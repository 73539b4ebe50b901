/*
 * Sends every touch event that reaches this layout to AutoclickerDetector. It returns false, so
 * children still receive all events.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class AutoclickerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        AutoclickerDetector.handleMotionEvent(event)
        return false
    }

}
