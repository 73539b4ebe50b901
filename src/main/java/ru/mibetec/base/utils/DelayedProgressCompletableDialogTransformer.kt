/*
 * Wraps a Completable so that DelayedProgressDialog schedules its progress dialog when the
 * Completable is subscribed. The default title and message are localized strings, and the default
 * delay is 300 ms.
 */
package ru.mibetec.base.utils

import android.content.Context
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import resources.Strings
import java.util.concurrent.TimeUnit

class DelayedProgressCompletableDialogTransformer @JvmOverloads constructor(
    context: Context,
    title: String? = context.getString(Strings.progress_dialog_title),
    message: String? = context.getString(Strings.progress_dialog_message),
    delay: Long = 300L,
    delayTimeUnit: TimeUnit = TimeUnit.MILLISECONDS
) : DelayedProgressDialog(context, title, message, delay, delayTimeUnit), CompletableTransformer {

    /**
     * doFinally calls dismissProgress once on completion, error or disposal.
     */
    override fun apply(upstream: Completable): CompletableSource =
        upstream
            .doOnSubscribe { scheduleProgress() }
            .doFinally { dismissProgress() }
}
