package com.zenberel.utils

import android.view.View

fun View.fadeIn() {
    // Already visible views keep their current alpha, so a repeated call never restarts from transparent.
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
        alpha = 0f
    }

    animate().apply {
        duration = 300L
        // Clears the listener fadeOut left, which would otherwise hide the view afterwards.
        setListener(null)
        alpha(1.0f)
        start()
    }
}

fun View.fadeOut() {
    if (visibility == View.GONE) return

    alpha = 1f
    animate().apply {
        duration = 300L
        alpha(0.0f)
        // Hides only once the fade ends or is cancelled.
        setListener(AnimatorCallbackListener { visibility = View.GONE })
        start()
    }
}
