/*
 * Adapts HolidayWatchdogWorkerFactory to the HolidayWatchdogWorker.WatchdogWorkerFactory
 * interface, so a worker can be built from just a Context and WorkerParameters.
 */
package com.zenberel.delivery.model.holiday;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HolidayWatchdogWorkerAssistedFactoryImpl implements HolidayWatchdogWorker.WatchdogWorkerFactory {
  private final HolidayWatchdogWorkerFactory factory;

  HolidayWatchdogWorkerAssistedFactoryImpl(HolidayWatchdogWorkerFactory factory) {
    this.factory = factory;
  }

  public static Provider createFactory(HolidayWatchdogWorkerFactory factory) {
    // Wraps one adapter instance in a Provider, so every get returns that same object.
    return InstanceFactory.create(new HolidayWatchdogWorkerAssistedFactoryImpl(factory));
  }

  @Override
  public HolidayWatchdogWorker create(Context context, WorkerParameters params) {
    return factory.createWorker(context, params);
  }
}
