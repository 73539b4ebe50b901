package ru.mibetec.base.utils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.joda.time.Duration
import app.context.AppSchedulers

/**
 * Is used to show progress while the upstream is running
 *
 * If the upstream finishes before the delay then the progress isn't shown at all.
 * If the upstream is too slow then the progress will be shown and hidden when it's complete.
 * If the progress is already shown then it won't be hidden until delay + minDuration
 * have passed since the subscription.
 *
 */
abstract class DelayedProgressTransformer(
    protected val showProgress: () -> Unit,
    private val hideProgress: () -> Unit,
    private val delay: Duration, //Time to wait before progress is shown if the upstream doesn't finish earlier
    private val minDuration: Duration //Minimum time to keep the progress shown before it can be hidden
) {

    /**
     * With these defaults, progress that is shown stays up until 1500 ms after subscribing.
     */
    companion object {
        val defaultDelay: Duration =
            Duration(500L)

        val defaultMinDuration: Duration =
            Duration(1000L)
    }

    //True if the progress is shown
    private var progressShown: Boolean = false
    /**
     * This state belongs to the instance. A second subscription on the same instance overwrites
     * the timer and the start time of the first.
     */
    private var showProgressTimer: Disposable? = null
    private var startTimeMillis: Long = 0L

    private fun startShowProgressTimer() {
        showProgressTimer = Single
            .timer(delay.millis, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe {
                // The flag is set before showProgress, so a hide that follows on the main
                // scheduler sees it.
                progressShown = true
                showProgress()
            }
    }

    private fun disposeShowProgressTimer() {
        showProgressTimer?.dispose()
    }

    protected fun createRemainingDelayCompletable(): Completable {
        // For example, with the defaults and progress shown, a delta of 900 means waiting 1500 -
        // 900 = 600 ms.
        val delta = System.currentTimeMillis() - startTimeMillis

        return if (!progressShown) {
            //Don't have to wait because the progress isn't shown
            Completable.complete()
        } else {
            // The progress is shown. Check effective delta with delay and minDuration
            when {
                progressShown && delta > delay.millis + minDuration.millis -> Completable.complete()
                else -> Completable.timer(delay.millis + minDuration.millis - delta, TimeUnit.MILLISECONDS)
            }
        }
    }

    protected fun hideProgressIfShown() {
        // The timer is disposed first, so a pending show cannot fire after the upstream has ended.
        disposeShowProgressTimer()
        if (progressShown) {
            //Hide the progress if it's shown
            progressShown = false
            hideProgress()
        }
    }

    protected fun startDelayedProgress() {
        // This start time is read by createRemainingDelayCompletable.
        startTimeMillis = System.currentTimeMillis()
        startShowProgressTimer()
    }
}
