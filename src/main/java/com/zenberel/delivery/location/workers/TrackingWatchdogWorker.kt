package com.zenberel.delivery.location.workers

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenberel.delivery.location.LocationTrackingManager
import java.util.concurrent.TimeUnit
import ru.mibetec.base.logging.Log
import ru.mibetec.model.location.LocationTimeout

/**
 * This class is used to check location tracking state
 */
class TrackingWatchdogWorker(
    private val locationTrackingManager: LocationTrackingManager,
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        private const val UNIQUE_NAME = "TrackingWatchdogWorker"

        /**
         * REPLACE under a fixed unique name means calling this again swaps the existing schedule
         * instead of adding a second one. The period is LocationTimeout.INSTANCE.maxAgeMillis, and each run
         * may start within the last 60 seconds of it. WorkManager raises periods below its
         * 15-minute minimum.
         */
        fun schedule(context: Context) {
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    UNIQUE_NAME,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    PeriodicWorkRequest.Builder(
                        TrackingWatchdogWorker::class.java,
                        LocationTimeout.INSTANCE.maxAgeMillis,
                        TimeUnit.MILLISECONDS,
                        60,
                        TimeUnit.SECONDS
                    )
                        .build()
                )
        }

        /**
         * Matches only the work enqueued by schedule, through the shared unique name.
         */
        fun cancel(context: Context) {
            WorkManager.getInstance(context)
                .cancelUniqueWork(UNIQUE_NAME)
        }
    }

    override fun doWork(): Result {
        Log.logAssertTagged(
            "TrackingWatchdogWorker",
            "Location tracking check job started"
        )

        locationTrackingManager.scheduleTrackingSync()

        // Always succeeds, so WorkManager never retries a run and the next check waits for the
        // following period.
        return Result.success()
    }

    /**
     * The constructor takes an extra LocationTrackingManager, so WorkManager's default factory
     * cannot build this worker and a custom one must supply it.
     */
    interface WorkerFactory {
        fun create(
            context: Context,
            params: WorkerParameters
        ): TrackingWatchdogWorker
    }
}
