package ru.mibetec.model.location;

import android.content.Context;

import app.clock.Clock;

import ru.mibetec.model.location.worker.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.utils.LocationPermissionProvider;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courieractivity.CourierActivityProvider;

import testutils.TestUtilsProvider;

/**
 * Gathers six dependencies for the module's location tracking provider. Several field names do not
 * match the types they supply.
 */
public final class LocationTrackingProvider_Factory implements Factory<LocationTrackingProvider> {
  private final LocationTrackingProviderFactory module;

  private final qi.a_2<AppConfigRepository> appConfigProvider;

  /**
   * Despite its name, this field supplies the Clock.
   */
  private final qi.a_2<Clock> locationDataProvider;

  private final qi.a_2<Context> contextProvider;

  private final qi.a_2<CourierActivityProvider> courierActivityProvider;

  /**
   * This field supplies the LocationPermissionProvider.
   */
  private final qi.a_2<LocationPermissionProvider> utilsProvider;

  /**
   * This field supplies the TestUtilsProvider.
   */
  private final qi.a_2<TestUtilsProvider> trackerProvider;

  public LocationTrackingProvider_Factory(LocationTrackingProviderFactory module,
      qi.a_2<AppConfigRepository> appConfigProvider,
      qi.a_2<Clock> locationDataProvider, qi.a_2<Context> contextProvider,
      qi.a_2<CourierActivityProvider> courierActivityProvider,
      qi.a_2<LocationPermissionProvider> utilsProvider,
      qi.a_2<TestUtilsProvider> trackerProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.locationDataProvider = locationDataProvider;
    this.contextProvider = contextProvider;
    this.courierActivityProvider = courierActivityProvider;
    this.utilsProvider = utilsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public LocationTrackingProvider get() {
    // Every provider is queried on each get(), in the same order as the provideInstance
    // parameters. Keep both orders aligned when adding a dependency.
    return provideInstance(module, appConfigProvider.get(), locationDataProvider.get(), contextProvider.get(), courierActivityProvider.get(), utilsProvider.get(), trackerProvider.get());
  }

  public static LocationTrackingProvider_Factory create(LocationTrackingProviderFactory module,
      qi.a_2<AppConfigRepository> appConfigProvider,
      qi.a_2<Clock> locationDataProvider, qi.a_2<Context> contextProvider,
      qi.a_2<CourierActivityProvider> courierActivityProvider,
      qi.a_2<LocationPermissionProvider> utilsProvider,
      qi.a_2<TestUtilsProvider> trackerProvider) {
    return new LocationTrackingProvider_Factory(module, appConfigProvider, locationDataProvider, contextProvider, courierActivityProvider, utilsProvider, trackerProvider);
  }

  public static LocationTrackingProvider provideInstance(LocationTrackingProviderFactory module,
      AppConfigRepository appConfigRepository, Clock clock, Context context,
      CourierActivityProvider courierActivityProvider, LocationPermissionProvider utils,
      TestUtilsProvider tracker) {
    // Every argument is passed to the module unchanged, and nothing in this class keeps the
    // result.
    return Preconditions.e(module.createLocationTrackingProvider(appConfigRepository, clock, context, courierActivityProvider, utils, tracker));
  }
}
