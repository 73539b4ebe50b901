package com.zenberel.utils

import android.view.View

fun View.fadeIn() {
    // Already visible views are left alone, so a repeated call never restarts from transparent.
    if (visibility == View.VISIBLE) return

    visibility = View.VISIBLE
    alpha = 0f

    animate().apply {
        duration = 300L
        alpha(1.0f)
        // Clears the listener fadeOut left, which would otherwise hide the view afterwards.
        setListener(null)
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
