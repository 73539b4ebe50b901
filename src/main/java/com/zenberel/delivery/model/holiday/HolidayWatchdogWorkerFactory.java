/*
 * Builds HolidayWatchdogWorker instances by combining the per-run Context and WorkerParameters
 * with an AppConfigRepository and a HolidayProvider drawn from injected providers.
 */
package com.zenberel.delivery.model.holiday;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class HolidayWatchdogWorkerFactory {
  private final Provider appConfigProvider;

  private final Provider holidayProviderSource;

  public HolidayWatchdogWorkerFactory(Provider appConfigProvider,
      Provider holidayProviderSource) {
    this.appConfigProvider = appConfigProvider;
    this.holidayProviderSource = holidayProviderSource;
  }

  public static HolidayWatchdogWorkerFactory create(Provider appConfigProvider,
      Provider holidayProviderSource) {
    return new HolidayWatchdogWorkerFactory(appConfigProvider, holidayProviderSource);
  }

  /**
   * Static path for callers that already hold all four arguments; createWorker funnels through it.
   */
  public static HolidayWatchdogWorker newWorker(Context context, WorkerParameters params,
      AppConfigRepository appConfig, HolidayProvider holidayProvider) {
    return new HolidayWatchdogWorker(context, params, appConfig, holidayProvider);
  }

  public HolidayWatchdogWorker createWorker(Context context, WorkerParameters params) {
    // Both providers are queried on every call, so each worker gets whatever instances those
    // providers hand out at that moment.
    return newWorker(context, params, ((AppConfigRepository) appConfigProvider.get()), ((HolidayProvider) holidayProviderSource.get()));
  }
}
