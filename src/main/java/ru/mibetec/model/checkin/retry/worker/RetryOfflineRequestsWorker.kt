/*
 * Runs one flush of offline check-in requests as an Rx-based WorkManager job. createWork() logs
 * each stage of the provider's flush and reports success on completion or retry on error, so
 * WorkManager's backoff reruns it.
 */
package ru.mibetec.model.checkin.retry.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import ru.mibetec.base.logging.Log
import ru.mibetec.model.checkin.CheckInProvider

/**
 * Worker to resend offline requests
 */
class RetryOfflineRequestsWorker(
    private val checkInProvider: CheckInProvider,
    params: WorkerParameters,
    context: Context,
) : RxWorker(context, params) {

    /**
     * create() takes only the two values WorkManager hands a worker factory; the implementation
     * must supply the CheckInProvider.
     */
    interface Factory {
        fun create(context: Context, workerParams: WorkerParameters): RetryOfflineRequestsWorker
    }

    /**
     * onErrorReturnItem turns any flush error into Result.retry(), so the returned Single never
     * errors, and completion yields Result.success().
     */
    override fun createWork(): Single<ListenableWorker.Result> {
        // doOnSubscribe fires before the flush starts, so each attempt is logged even when it
        // fails at once.
        return checkInProvider.flushOfflineRequests()
            .doOnSubscribe { Log.logAssertTagged(TAG, "Attempting to flush offline requests...") }
            .doOnComplete { logFlushSuccess() }
            .doOnError { Log.logAssertTagged(TAG, "Failed to flush offline requests, will try again later") }
            .toSingleDefault(ListenableWorker.Result.success())
            .onErrorReturnItem(ListenableWorker.Result.retry())
    }

    private fun logFlushSuccess() {
        Log.logAssertTagged(TAG, "Flushed offline requests successfully")
    }

    companion object {
        private const val TAG = "RetryOfflineRequestsWorker"
    }
}
