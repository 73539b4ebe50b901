package ru.mibetec.base.ui.base

import android.view.ViewPropertyAnimator
import io.reactivex.disposables.Disposable

/**
 * Cancels the animation when disposed, so it does not outlive the view it animates.
 */
class AnimatorDisposable(private val animator: ViewPropertyAnimator) : Disposable {

    @Volatile
    private var disposed = false

    override fun dispose() {
        if (!disposed) {
            disposed = true
            animator.cancel()
        }
    }

    override fun isDisposed(): Boolean = disposed
}
