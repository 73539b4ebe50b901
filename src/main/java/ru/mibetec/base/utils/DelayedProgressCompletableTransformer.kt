/*
 * Applies DelayedProgressTransformer's timing to a Completable. A show timer starts at
 * subscription, and completion is held back while the progress must stay visible. Hiding runs on
 * the main scheduler.
 */
package ru.mibetec.base.utils

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import org.joda.time.Duration
import app.context.AppSchedulers

class DelayedProgressCompletableTransformer(
    showProgress: () -> Unit,
    hideProgress: () -> Unit,
    delay: Duration = DelayedProgressTransformer.defaultDelay,
    minDuration: Duration = DelayedProgressTransformer.defaultMinDuration
) : DelayedProgressTransformer(showProgress, hideProgress, delay, minDuration), CompletableTransformer {

    override fun apply(upstream: Completable): CompletableSource {
        return upstream
            .doOnSubscribe {
                startDelayedProgress()
            }
            .andThen(
                Completable.defer {
                    // Deferred, so the remaining wait is measured when upstream completes. For
                    // example, with delay 500, minDuration 1000 and completion at 700 ms with
                    // progress shown, it waits 800 ms.
                    createRemainingDelayCompletable()
                }
            )
            .observeOn(AppSchedulers.mainScheduler)
            .doFinally {
                // This also disposes the pending show timer, so a fast upstream never shows
                // progress.
                hideProgressIfShown()
            }
    }

}
