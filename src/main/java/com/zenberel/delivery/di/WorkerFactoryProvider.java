/*
 * Builds the WorkManager Configuration by passing four worker factories to
 * WorkerFactoryModule.createWorkManagerConfiguration. All of the work is in the static
 * provideWorkerFactory, which the abstract class exposes without supplying a get() body.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.location.workers.TrackingWatchdogWorker;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker;
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorker;

public abstract class WorkerFactoryProvider implements Factory<androidx.work.Configuration> {
  public static androidx.work.Configuration provideWorkerFactory(
      WorkerFactoryModule workerFactoryModule,
      RetryOfflineRequestsWorker.Factory retryOfflineRequestsWorkerFactory,
      UpdateTrackingParametersWorker.Factory updateTrackingParametersFactory,
      HolidayWatchdogWorker.WatchdogWorkerFactory watchdogWorkerFactory,
      TrackingWatchdogWorker.WorkerFactory trackingWatchdogWorkerFactory) {
    // The factories are forwarded in parameter order. A null Configuration makes checkNotNull
    // throw NullPointerException.
    return Preconditions.checkNotNull(workerFactoryModule.createWorkManagerConfiguration(
        retryOfflineRequestsWorkerFactory,
        updateTrackingParametersFactory,
        watchdogWorkerFactory,
        trackingWatchdogWorkerFactory
    ));
  }
}
