package ru.mibetec.model.checkin.retry

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import javax.inject.Provider
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo

/**
 * Holds one named work request and one connectivity subscription, and cancel() and schedule() each act
 * on both.
 */
class AndroidCheckInRetryManager(
    context: Context,
    private val checkInProvider: Provider<CheckInProvider>,
    private val deviceInfoProvider: DeviceConfigurationInfo,
) : RetryScheduler {

    private val workManager = WorkManager.getInstance(context)
    /**
     * schedule() disposes the previous subscription before assigning a new one, so repeated calls keep
     * only one listener.
     */
    private var retryDisposable: Disposable? = null

    override fun cancel() {
        // Cancel current worker:
        workManager.cancelUniqueWork(RETRY_OFFLINE_REQUESTS_WORK_NAME)

        // Stop listening for connection restoration:
        retryDisposable?.dispose()
    }

    override fun schedule() {
        // Schedule offline requests flush as a background worker:
        val periodicOfflineFlushWorker = OneTimeWorkRequest.Builder(RetryOfflineRequestsWorker::class.java)
            .setInitialDelay(3L, TimeUnit.MINUTES)
            // When job fails, retry with backoff
            .setBackoffCriteria(BackoffPolicy.LINEAR, 5L, TimeUnit.MINUTES)
            // Do not run job if no internet connection is available
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()

        workManager.enqueueUniqueWork(
            RETRY_OFFLINE_REQUESTS_WORK_NAME,
            // Do not replace existing jobs, keep the current one
            ExistingWorkPolicy.KEEP,
            periodicOfflineFlushWorker,
        )

        // Try to flush offline requests when the internet connection is restored:
        retryDisposable?.dispose()
        retryDisposable = deviceInfoProvider.observeChanges()
            .filter { isInternetConnected -> isInternetConnected as Boolean }
            .subscribe { flushPendingCheckIns() }
    }

    private fun flushPendingCheckIns() {
        // Kept outside retryDisposable, so cancel() does not cancel a flush already waiting out its
        // 5 seconds.
        Completable.timer(5, TimeUnit.SECONDS)
            .andThen(Completable.fromAction { flushCheckInsIfConnected() })
            .subscribe(
                { onFlushComplete() },
                { }
            )
            .verifyDisposable()
    }

    private fun flushCheckInsIfConnected() {
        // isInternetConnected() is read when the flush runs, not when the event fired, so a change during
        // the delay decides it.
        if (deviceInfoProvider.isInternetConnected()) {
            // The provider is resolved only when a flush runs; the flush ends before this action does.
            checkInProvider.get().flushOfflineRequests().blockingAwait()
        }
    }

    private fun onFlushComplete() {
    }

    companion object {
        /**
         * cancel() and schedule() must share this name to address the same work.
         */
        private const val RETRY_OFFLINE_REQUESTS_WORK_NAME = "RetryOfflineRequestsWork"
    }
}
