/*
 * Builds the WorkManager Configuration whose worker factory creates four app workers through
 * factories injected by Dagger. createWorkManagerConfiguration wraps those factories in
 * RoutingWorkerFactory. WorkManager later calls createWorker with the class name recorded for each
 * job, and RoutingWorkerFactory dispatches on that name. The Configuration only takes effect where
 * it is used to initialize WorkManager.
 */
package com.zenberel.delivery.di

import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.zenberel.delivery.location.workers.TrackingWatchdogWorker
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker
import dagger.Module
import dagger.Provides
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorker

@Module
class WorkerFactoryModule {
    /**
     * The parameters are listed in a different order from RoutingWorkerFactory's constructor, and
     * the call below passes them positionally. All four types differ, so a misordering fails to
     * compile instead of miswiring.
     */
    @Provides
    fun createWorkManagerConfiguration(
        retryOfflineRequestsWorkerFactory: RetryOfflineRequestsWorker.Factory,
        updateTrackingParametersWorkerFactory: UpdateTrackingParametersWorker.Factory,
        holidayWatchdogWorkerFactory: HolidayWatchdogWorker.WatchdogWorkerFactory,
        trackingWatchdogWorkerFactory: TrackingWatchdogWorker.WorkerFactory
    ): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(
                RoutingWorkerFactory(
                    retryOfflineRequestsWorkerFactory,
                    trackingWatchdogWorkerFactory,
                    updateTrackingParametersWorkerFactory,
                    holidayWatchdogWorkerFactory
                )
            )
            .build()
    }

    // Picks the factory matching the worker class name, falling back to the default factory.
    private class RoutingWorkerFactory(
        private val retryOfflineRequestsWorkerFactory: RetryOfflineRequestsWorker.Factory,
        private val trackingWatchdogWorkerFactory: TrackingWatchdogWorker.WorkerFactory,
        private val updateTrackingParametersWorkerFactory: UpdateTrackingParametersWorker.Factory,
        private val holidayWatchdogWorkerFactory: HolidayWatchdogWorker.WatchdogWorkerFactory
    ) : WorkerFactory() {

        /**
         * workerClassName is compared by exact string equality with each class's binary name from
         * ::class.java.name. Renaming or moving a worker class changes that name, so work already
         * persisted under the old name no longer reaches its factory here.
         */
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ): ListenableWorker? = when (workerClassName) {
            // Each branch passes WorkManager's context and parameters through unchanged. Adding a
            // worker takes a new constructor parameter, a matching argument in
            // createWorkManagerConfiguration, and a branch here.
            RetryOfflineRequestsWorker::class.java.name -> retryOfflineRequestsWorkerFactory.create(appContext, workerParameters)

            TrackingWatchdogWorker::class.java.name -> trackingWatchdogWorkerFactory.create(appContext, workerParameters)

            UpdateTrackingParametersWorker::class.java.name -> updateTrackingParametersWorkerFactory.create(
                appContext, workerParameters
            )

            HolidayWatchdogWorker::class.java.name -> holidayWatchdogWorkerFactory.create(
                appContext,
                workerParameters
            )

            else -> null
        }
    }
}
