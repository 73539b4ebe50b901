/*
 * Builds UpdateTrackingParametersWorker objects from injected Providers. The instance create takes
 * one app config repository and one courier activity provider from the Providers for each worker
 * and passes them, with the context and worker parameters, to newInstance. The static create only
 * wraps the two Providers in a factory.
 */
package ru.mibetec.model.location.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courieractivity.CourierActivityProvider;

/**
 * Creates UpdateTrackingParametersWorker instances; the app config and the courier activity
 * provider are fetched from their providers once for each worker.
 */
public final class UpdateTrackingParametersWorker_Factory {
  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<CourierActivityProvider> courierActivityProvider;

  public UpdateTrackingParametersWorker_Factory(Provider<AppConfigRepository> appConfigProvider,
      Provider<CourierActivityProvider> courierActivityProvider) {
    this.appConfigProvider = appConfigProvider;
    this.courierActivityProvider = courierActivityProvider;
  }

  public UpdateTrackingParametersWorker create(Context context, WorkerParameters params) {
    // Whether workers share one repository depends on how the Providers are scoped, because get()
    // is called once for each worker.
    return newInstance(appConfigProvider.get(), courierActivityProvider.get(), context, params);
  }

  public static UpdateTrackingParametersWorker_Factory create(
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CourierActivityProvider> courierActivityProvider) {
    return new UpdateTrackingParametersWorker_Factory(appConfigProvider, courierActivityProvider);
  }

  public static UpdateTrackingParametersWorker newInstance(AppConfigRepository appConfigProviderContract,
      CourierActivityProvider courierActivityProvider, Context context, WorkerParameters params) {
    // The constructor takes its arguments in this order: config, activity, context, params.
    return new UpdateTrackingParametersWorker(appConfigProviderContract, courierActivityProvider, context, params);
  }
}
