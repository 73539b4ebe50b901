/*
 * Builds a CodPaymentProvider for Dagger. It pulls one value from each of nine providers and hands
 * them, with the CodPaymentProviderFactory module, to the module's provideCodPaymentProvider. The
 * constructor and create only store the module and the providers, and nothing is resolved until
 * get runs. Each get call resolves every provider again and calls the module method again, so this
 * class keeps no instance of its own; any reuse depends on the providers and the module.
 */
package com.zenberel.delivery.model.cod;

import android.content.Context;

import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.database.CacheDatabase;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;
import ru.mibetec.model.location.LocationTrackingProvider;

import app.clock.Clock;
import app.model.response.ApiBuilder;

public final class CodPaymentProvider_Factory implements Factory<CodPaymentProvider> {
  /**
   * Module whose provideCodPaymentProvider does the actual construction. It is held directly, not
   * through a Provider.
   */
  private final CodPaymentProviderFactory factory;

  /**
   * Each Provider field below is read once per get call, in constructor-argument order.
   */
  private final Provider<ApiBuilder> apiBuilderProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<GlobalPushHandlerContract> globalPushHandlerProvider;

  private final Provider<DeviceConfigurationInfo> deviceConfigurationInfoProvider;

  private final Provider<CacheDatabase> cacheDatabaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CourierProvider> courierProviderProvider;

  private final Provider<LocationTrackingProvider> locationTrackingProviderProvider;

  /**
   * Arguments are stored as given and none is checked for null here, so a null provider fails only
   * when get calls it.
   */
  public CodPaymentProvider_Factory(CodPaymentProviderFactory factory,
      Provider<ApiBuilder> apiBuilderProvider, Provider<Clock> clockProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<GlobalPushHandlerContract> globalPushHandlerProvider,
      Provider<DeviceConfigurationInfo> deviceConfigurationInfoProvider,
      Provider<CacheDatabase> cacheDatabaseProvider, Provider<Context> contextProvider,
      Provider<CourierProvider> courierProviderProvider,
      Provider<LocationTrackingProvider> locationTrackingProviderProvider) {
    this.factory = factory;
    this.apiBuilderProvider = apiBuilderProvider;
    this.clockProvider = clockProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.globalPushHandlerProvider = globalPushHandlerProvider;
    this.deviceConfigurationInfoProvider = deviceConfigurationInfoProvider;
    this.cacheDatabaseProvider = cacheDatabaseProvider;
    this.contextProvider = contextProvider;
    this.courierProviderProvider = courierProviderProvider;
    this.locationTrackingProviderProvider = locationTrackingProviderProvider;
  }

  @Override
  public CodPaymentProvider get() {
    // Providers are resolved in the same order as provideInstance's parameters. A provider that
    // throws stops construction before the module is called.
    return provideInstance(factory, apiBuilderProvider.get(), clockProvider.get(), appConfigRepositoryProvider.get(), globalPushHandlerProvider.get(), deviceConfigurationInfoProvider.get(), cacheDatabaseProvider.get(), contextProvider.get(), courierProviderProvider.get(), locationTrackingProviderProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same ten arguments in the same order.
   */
  public static CodPaymentProvider_Factory create(
      CodPaymentProviderFactory factory, Provider<ApiBuilder> apiBuilderProvider,
      Provider<Clock> clockProvider, Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<GlobalPushHandlerContract> globalPushHandlerProvider,
      Provider<DeviceConfigurationInfo> deviceConfigurationInfoProvider,
      Provider<CacheDatabase> cacheDatabaseProvider, Provider<Context> contextProvider,
      Provider<CourierProvider> courierProviderProvider,
      Provider<LocationTrackingProvider> locationTrackingProviderProvider) {
    return new CodPaymentProvider_Factory(factory, apiBuilderProvider, clockProvider, appConfigRepositoryProvider, globalPushHandlerProvider, deviceConfigurationInfoProvider, cacheDatabaseProvider, contextProvider, courierProviderProvider, locationTrackingProviderProvider);
  }

  /**
   * Usable directly when the dependencies are already resolved values rather than providers.
   */
  public static CodPaymentProvider provideInstance(CodPaymentProviderFactory factory,
      ApiBuilder apiBuilder, Clock clock, AppConfigRepository appConfigRepository,
      GlobalPushHandlerContract globalPushHandler, DeviceConfigurationInfo deviceConfigurationInfo,
      CacheDatabase cacheDatabase, Context context, CourierProvider courierProvider,
      LocationTrackingProvider locationTrackingProvider) {
    // checkNotNull throws NullPointerException if the module returns null, so get never yields
    // null.
    return Preconditions.checkNotNull(factory.provideCodPaymentProvider(apiBuilder, clock, appConfigRepository, globalPushHandler, deviceConfigurationInfo, cacheDatabase, context, courierProvider, locationTrackingProvider));
  }
}
