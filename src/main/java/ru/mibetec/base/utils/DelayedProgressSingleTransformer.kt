/*
 * The Single counterpart of DelayedProgressCompletableTransformer. The success value is held until
 * the remaining minimum display time has passed, then emitted on the main scheduler.
 */
package ru.mibetec.base.utils

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.joda.time.Duration
import app.context.AppSchedulers

class DelayedProgressSingleTransformer<Any>(
    showProgress: () -> Unit,
    hideProgress: () -> Unit,
    delay: Duration = DelayedProgressTransformer.defaultDelay,
    minDuration: Duration = DelayedProgressTransformer.defaultMinDuration
) : DelayedProgressTransformer(showProgress, hideProgress, delay, minDuration), SingleTransformer<Any, Any> {

    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        // Errors bypass flatMap, so they arrive without the minimum-display wait; only successes
        // are delayed.
        return upstream
            .doOnSubscribe { startDelayedProgress() }
            .flatMap { it ->
                createRemainingDelayCompletable()
                    .toSingleDefault(it)
            }
            .observeOn(AppSchedulers.mainScheduler)
            .doFinally {
                // Disposes the show timer and hides progress only if it appeared.
                hideProgressIfShown()
            }
    }

}
