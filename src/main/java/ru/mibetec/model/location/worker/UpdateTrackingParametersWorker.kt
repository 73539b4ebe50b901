/*
 * Keeps the courier activity config and the app config fresh in the background through
 * WorkManager. scheduleWork enqueues this worker as unique periodic work, and cancelWork removes
 * it by the same unique name, so both must use that name. On each run, doWork starts both loads
 * together and blocks its worker thread until both have finished.
 */
package ru.mibetec.model.location.worker

import android.content.Context

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import io.reactivex.Completable

import java.util.concurrent.TimeUnit

import ru.mibetec.base.logging.Log
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courieractivity.CourierActivityProvider

class UpdateTrackingParametersWorker(
    private val appConfigProviderContract: AppConfigRepository,
    private val courierActivityProvider: CourierActivityProvider,
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        private const val TRACKING_PARAMETERS_WORKER_NAME = "UpdateTrackingParametersWorker"

        /**
         * REPLACE means a repeat call cancels any queued instance and starts a fresh schedule
         * instead of keeping the old one.
         */
        fun scheduleWork(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TRACKING_PARAMETERS_WORKER_NAME,
                ExistingPeriodicWorkPolicy.REPLACE,
                PeriodicWorkRequest.Builder(
                    UpdateTrackingParametersWorker::class.java,
                    16,
                    TimeUnit.MINUTES,
                    60,
                    TimeUnit.SECONDS
                )
                    .build()
            )
        }

        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(TRACKING_PARAMETERS_WORKER_NAME)
        }
    }

    interface Factory {
        fun create(context: Context, params: WorkerParameters): UpdateTrackingParametersWorker
    }

    override fun doWork(): ListenableWorker.Result {
        Log.debug("UpdateTrackingParametersWorker", "Starting courier activity config update")
        // onErrorComplete turns a failed load into completion, so one failure neither stops the
        // other load nor fails or retries the work.
        Completable.mergeArray(
            courierActivityProvider.observeConfigCompletion().onErrorComplete(),
            appConfigProviderContract.loadAppConfig().onErrorComplete()
        ).blockingAwait()

        Log.debug("UpdateTrackingParametersWorker", "Courier activity config update is over")

        return ListenableWorker.Result.success()
    }
}
