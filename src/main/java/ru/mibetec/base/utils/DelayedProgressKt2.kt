package ru.mibetec.base.utils

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.joda.time.Duration

/**
 * Updates the UI states with respect to the results of processing the Completable.
 *
 * Shows a progress bar after a delay after a request starts.
 *
 * The minimum visibility interval of the progress bar is limited.
 *
 * @property delay the delay between the start request and showing the progress bar.
 * @property minDuration the minimum interval the progress bar is shown.
 * @property showProgress the callback to show the progress bar.
 * @property hideProgress the callback to hide the progress bar.
 *
 * @see DelayedProgressSingleTransformer
 */
fun Completable.withDelayedProgressCompletable(
    showProgress: () -> Unit,
    hideProgress: () -> Unit,
    delay: Duration = DelayedProgressTransformer.defaultDelay,
    minDuration: Duration = DelayedProgressTransformer.defaultMinDuration
): Completable =
    this.compose(
        DelayedProgressCompletableTransformer(
            showProgress,
            hideProgress,
            delay,
            minDuration
        )
    )

/**
 * Updates the UI states with respect to the results of processing the Single.
 *
 * Shows a progress bar after a delay after a request starts.
 *
 * The minimum visibility interval of the progress bar is limited.
 *
 * @property delay the delay between the start request and showing the progress bar.
 * @property minDuration the minimum interval the progress bar is shown.
 * @property showProgress the callback to show the progress bar.
 * @property hideProgress the callback to hide the progress bar.
 *
 * @see DelayedProgressCompletableTransformer
 */
fun <T> Single<T>.withDelayedProgressSingle(
    showProgress: () -> Unit,
    hideProgress: () -> Unit,
    delay: Duration = DelayedProgressTransformer.defaultDelay,
    minDuration: Duration = DelayedProgressTransformer.defaultMinDuration
): Single<T> =
    this.compose(
        DelayedProgressSingleTransformer(
            showProgress,
            hideProgress,
            delay,
            minDuration
        )
    )

/**
 * Updates the UI states with respect to the results of processing the Completable.
 *
 * Shows a progress dialog after a delay after a request starts.
 *
 * @property context Context for the progress dialog.
 * @property delay the delay between the start request and showing the progress dialog.
 */
fun Completable.withDelayedProgressDialog(
    context: Context,
    delay: Duration = DelayedProgressTransformer.defaultDelay
): Completable =
    this.compose(
        DelayedProgressCompletableDialogTransformer(
            context,
            delay = delay.millis,
            delayTimeUnit = TimeUnit.MILLISECONDS
        )
    )
