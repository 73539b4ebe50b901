/*
 * The Single counterpart of the dialog Completable transformer: it schedules the dialog on
 * subscription and dismisses it on success, error or disposal. The type parameter is named Any, so
 * it stands for whatever element type the caller picks.
 */
package ru.mibetec.base.utils

import android.content.Context
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import resources.Strings
import java.util.concurrent.TimeUnit

class DelayedProgressSingleDialogTransformer<Any> @JvmOverloads constructor(
    context: Context,
    title: String? = context.getString(Strings.progress_dialog_title),
    message: String? = context.getString(Strings.progress_dialog_message),
    delay: Long = 300L,
    delayTimeUnit: TimeUnit = TimeUnit.MILLISECONDS
) : DelayedProgressDialog(context, title, message, delay, delayTimeUnit), SingleTransformer<Any, Any> {

    override fun apply(upstream: Single<Any>): SingleSource<Any> =
        upstream
            .doOnSubscribe { scheduleProgress() }
            .doFinally { dismissProgress() }
}
