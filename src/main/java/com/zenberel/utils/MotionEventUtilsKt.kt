@file:JvmName("MotionEventUtilsKt")

package com.zenberel.utils

import android.view.MotionEvent
import android.view.View

/** Returns true if this motion event is inside the given view */
fun MotionEvent.isEventInsideView(view: View): Boolean = view.run {
    // Raw screen coordinates are compared with the view's on-screen position; both edges count as
    // inside.
    val viewX = Math.round(rawX)
    val viewY = Math.round(rawY)

    val location = intArrayOf(0, 0)
    getLocationOnScreen(location)

    val absX = location[0]
    val absY = location[1]
    val inHorizontalZone = viewX in absX..absX + width
    val inVerticalZone = viewY in absY..absY + height

    inHorizontalZone && inVerticalZone
}

/** The same check with the event passed first, the form most callers use */
@JvmName("isEventInsideViewOf")
fun isEventInsideView(event: MotionEvent, view: View): Boolean = event.isEventInsideView(view)
