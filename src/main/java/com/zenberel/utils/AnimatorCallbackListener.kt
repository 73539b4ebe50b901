package com.zenberel.utils

import android.animation.Animator

// Intercepts both the onCancel and onEnd callbacks to ensure that the completion handler is always called.
class AnimatorCallbackListener(private val onAnimationComplete: () -> Unit) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // Ignore
    }

    /**
     * The handler must tolerate running twice, because a cancelled animation also reports
     * onAnimationEnd.
     */
    override fun onAnimationCancel(animation: Animator) {
        onAnimationComplete()
    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimationComplete()
    }

    override fun onAnimationStart(animation: Animator) {
        // Ignore
    }
}
