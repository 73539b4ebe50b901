/*
 * Builds taps from raw MotionEvents passed to handleMotionEvent and raises a detection flag when
 * the taps repeat too exactly. A DOWN stores a pending start touch, and the next UP pairs it with
 * an end touch to form a gesture. The singleton keeps the newest 20 gestures and re-evaluates all
 * of them after each tap. The detecting state is logged only when it changes. A separate check
 * reports whether any accessibility service is enabled.
 */
package ru.mibetec.base.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager
import ru.mibetec.base.logging.Log
import kotlin.math.abs

object AutoclickerDetector {
    private var pendingTouch: Touch? = null
    private val gestures = arrayListOf<Gesture>()
    private var detecting: Boolean = false

    /**
     * FEEDBACK_ALL_MASK matches every feedback type, so any enabled accessibility service makes
     * this return true.
     */
    fun hasEnabledAccessibilityService(context: Context): Boolean {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val services =
            accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
        return services.isNotEmpty()
    }

    fun isDetecting(): Boolean = detecting

    /**
     * Compares each gesture with every other one, at most 20 by 19 comparisons. A single gesture
     * with three or more similar partners, meaning four near-identical taps in the window, sets
     * detecting. Otherwise detecting is cleared.
     */
    private fun checkForAutoclicker() {
        for (i in gestures.indices) {
            val sourceGesture = gestures[i]
            var counter = 0
            for (j in gestures.indices) {
                if (i == j) continue
                val targetGesture = gestures[j]
                if (sourceGesture.isSimilarTo(targetGesture)) {
                    counter += 1
                }

            }
            // The count excludes the gesture itself, so counter 3 means four matching taps in
            // total.
            if (counter > 2) {
                setDetecting(true)
                return
            }
        }

        setDetecting(false)
    }

    /**
     * Logging happens only on a real transition, so repeated taps of the same kind do not flood
     * the log.
     */
    private fun setDetecting(detecting: Boolean) {
        if (this.detecting != detecting) {
            this.detecting = detecting
            if (detecting) {
                Log.logWarningTagged("Autoclicker", "Detecting autoclicker presence")
            } else {
                Log.logWarningTagged("Autoclicker", "No longer detecting autoclicker presence")
            }
        }
    }

    private fun trimGestures() {
        // Removes from the front, so the list keeps the 20 most recent gestures in arrival order.
        while (gestures.size > 20) gestures.removeAt(0)
    }

    fun handleMotionEvent(event: MotionEvent) {
        // Only DOWN and UP are handled. MOVE and CANCEL change nothing, and a later DOWN
        // overwrites any leftover pending touch.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pendingTouch = Touch(
                    event.rawX,
                    event.rawY,
                    System.currentTimeMillis()
                )
            }
            MotionEvent.ACTION_UP -> {
                // An UP without a stored DOWN records nothing. The pending touch is cleared in
                // both cases, so one DOWN yields at most one gesture.
                pendingTouch?.let {
                    gestures.add(
                        Gesture(
                            it,
                            Touch(
                                event.rawX,
                                event.rawY,
                                System.currentTimeMillis()
                            )
                        )
                    )
                    trimGestures()
                    checkForAutoclicker()
                }
                pendingTouch = null
            }
        }
    }

    private data class Touch(val x: Float, val y: Float, val time: Long) {
        fun isNearTo(touch: Touch): Boolean {
            // Both axes must differ by strictly less than one raw pixel, so 100.0 and 100.9 match
            // but 100.0 and 101.0 do not.
            return abs(x - touch.x) < 1f && abs(y - touch.y) < 1f
        }
    }

    private data class Gesture(val start: Touch, val end: Touch) {
        /**
         * Wall-clock milliseconds between DOWN and UP. This value can be negative if the system
         * clock moves backwards.
         */
        val duration = end.time - start.time
        fun isSimilarTo(gesture: Gesture): Boolean {
            // Same start, same end, and durations within 50 ms. For example, taps of 200 ms and
            // 240 ms match, while 200 ms and 250 ms do not.
            return start.isNearTo(gesture.start) && end.isNearTo(gesture.end)
                    && abs(duration - gesture.duration) < 50
        }
    }
}
