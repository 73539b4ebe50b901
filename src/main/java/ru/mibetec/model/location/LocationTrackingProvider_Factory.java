/*
 * Supplies a LocationTrackingProvider on each get. It resolves six dependencies from providers and
 * passes them, in a fixed order, to the module's createLocationTrackingProvider. The dependencies
 * are the app config repository, a clock, an Android Context, a courier activity provider, a
 * location permission provider and a test-utils provider. Field names differ from the types they
 * carry, so the types are the reliable guide. A null result from the module is turned into an
 * exception.
 */
package ru.mibetec.model.location;

import android.content.Context;

import app.clock.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.utils.LocationPermissionProvider;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courieractivity.CourierActivityProvider;

import testutils.TestUtilsProvider;

public final class LocationTrackingProvider_Factory implements Factory<LocationTrackingProvider> {
  private final LocationTrackingProviderFactory module;

  private final javax.inject.Provider<AppConfigRepository> appConfigProvider;

  /**
   * Supplies the Clock, despite the field name.
   */
  private final javax.inject.Provider<Clock> locationDataProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CourierActivityProvider> courierActivityProvider;

  /**
   * Supplies the LocationPermissionProvider passed as the utils argument.
   */
  private final javax.inject.Provider<LocationPermissionProvider> utilsProvider;

  /**
   * Supplies the TestUtilsProvider passed as the tracker argument.
   */
  private final javax.inject.Provider<TestUtilsProvider> trackerProvider;

  public LocationTrackingProvider_Factory(LocationTrackingProviderFactory module,
      javax.inject.Provider<AppConfigRepository> appConfigProvider,
      javax.inject.Provider<Clock> locationDataProvider, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CourierActivityProvider> courierActivityProvider,
      javax.inject.Provider<LocationPermissionProvider> utilsProvider,
      javax.inject.Provider<TestUtilsProvider> trackerProvider) {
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
    // Argument order must match provideInstance: config, clock, context, courier activity,
    // permission, test utils. Each provider is asked anew on every call.
    return provideInstance(module, appConfigProvider.get(), locationDataProvider.get(), contextProvider.get(), courierActivityProvider.get(), utilsProvider.get(), trackerProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the module first and then the six providers in
   * constructor order.
   */
  public static LocationTrackingProvider_Factory create(LocationTrackingProviderFactory module,
      javax.inject.Provider<AppConfigRepository> appConfigProvider,
      javax.inject.Provider<Clock> locationDataProvider, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CourierActivityProvider> courierActivityProvider,
      javax.inject.Provider<LocationPermissionProvider> utilsProvider,
      javax.inject.Provider<TestUtilsProvider> trackerProvider) {
    return new LocationTrackingProvider_Factory(module, appConfigProvider, locationDataProvider, contextProvider, courierActivityProvider, utilsProvider, trackerProvider);
  }

  /**
   * Builds from already resolved values, bypassing the providers entirely.
   */
  public static LocationTrackingProvider provideInstance(LocationTrackingProviderFactory module,
      AppConfigRepository appConfigRepository, Clock clock, Context context,
      CourierActivityProvider courierActivityProvider, LocationPermissionProvider utils,
      TestUtilsProvider tracker) {
    // checkNotNull throws NullPointerException if the module returns null, so no consumer receives
    // null.
    return Preconditions.checkNotNull(module.createLocationTrackingProvider(appConfigRepository, clock, context, courierActivityProvider, utils, tracker));
  }
}
