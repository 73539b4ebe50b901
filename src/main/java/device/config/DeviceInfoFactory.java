/*
 * Dagger factory that assembles a DeviceConfigurationInfo from eleven providers and passes their
 * values, together with the module, to createDeviceInfoProvider. get() resolves every provider on
 * each call before the module runs, so each dependency is obtained even if the module ignores it.
 * The static create and provideDeviceInfo methods let the value be built either from providers or
 * from instances already resolved, and both paths end in the same module call. Several field names
 * do not match the types they hold, so go by the declared types when wiring or changing them.
 */
package device.config;

import analytics.AnalyticIdentificationProvider;

import android.content.Context;
import android.net.ConnectivityManager;

import app.model.response.ApiBuilder;

import app.background.BackgroundStatusProvider;

import javax.inject.Provider;

import ru.mibetec.base.model.device_id.DeviceIdProvider2;
import ru.mibetec.base.utils.LocationPermissionProvider;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;
import ru.mibetec.model.token.PushTokenStore;

public final class DeviceInfoFactory implements dagger.internal.Factory<DeviceConfigurationInfo> {
  private final DeviceConfigModule module;

  /**
   * Despite the name, this supplies the AnalyticIdentificationProvider.
   */
  private final Provider<AnalyticIdentificationProvider> configProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the BackgroundStatusProvider, not a client.
   */
  private final Provider<BackgroundStatusProvider> clientProvider;

  private final Provider<PushTokenStore> tokenProvider;

  private final Provider<DeviceIdProvider2> deviceIdProvider;

  /**
   * Supplies the ApiBuilder; the name does not reflect the type.
   */
  private final Provider<ApiBuilder> locationProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  /**
   * Supplies the Clock, despite the analytics name.
   */
  private final Provider<app.clock.Clock> analyticsProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<ConnectivityManager> connectivityProvider;

  /**
   * Supplies the LocationPermissionProvider.
   */
  private final Provider<LocationPermissionProvider> utilsProvider;

  public DeviceInfoFactory(DeviceConfigModule module,
      Provider<AnalyticIdentificationProvider> configProvider,
      Provider<Context> contextProvider,
      Provider<BackgroundStatusProvider> clientProvider, Provider<PushTokenStore> tokenProvider,
      Provider<DeviceIdProvider2> deviceIdProvider, Provider<ApiBuilder> locationProvider,
      Provider<AppConfigRepository> appConfigProvider, Provider<app.clock.Clock> analyticsProvider,
      Provider<CourierProvider> courierProvider,
      Provider<ConnectivityManager> connectivityProvider,
      Provider<LocationPermissionProvider> utilsProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.tokenProvider = tokenProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.locationProvider = locationProvider;
    this.appConfigProvider = appConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.courierProvider = courierProvider;
    this.connectivityProvider = connectivityProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public DeviceConfigurationInfo get() {
    // Arguments are positional, so their order must follow provideDeviceInfo's parameters and,
    // through it, createDeviceInfoProvider's; reordering one list without the others sends values
    // to the wrong slots.
    return provideDeviceInfo(module, configProvider.get(), contextProvider.get(), clientProvider.get(), tokenProvider.get(), deviceIdProvider.get(), locationProvider.get(), appConfigProvider.get(), analyticsProvider.get(), courierProvider.get(), connectivityProvider.get(), utilsProvider.get());
  }

  public static DeviceInfoFactory create(DeviceConfigModule module,
      Provider<AnalyticIdentificationProvider> configProvider,
      Provider<Context> contextProvider,
      Provider<BackgroundStatusProvider> clientProvider, Provider<PushTokenStore> tokenProvider,
      Provider<DeviceIdProvider2> deviceIdProvider, Provider<ApiBuilder> locationProvider,
      Provider<AppConfigRepository> appConfigProvider, Provider<app.clock.Clock> analyticsProvider,
      Provider<CourierProvider> courierProvider,
      Provider<ConnectivityManager> connectivityProvider,
      Provider<LocationPermissionProvider> utilsProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new DeviceInfoFactory(module, configProvider, contextProvider, clientProvider, tokenProvider, deviceIdProvider, locationProvider, appConfigProvider, analyticsProvider, courierProvider, connectivityProvider, utilsProvider);
  }

  /**
   * Can be called without a factory instance when the dependencies are already at hand, which is
   * what get() does.
   */
  public static DeviceConfigurationInfo provideDeviceInfo(DeviceConfigModule module,
      AnalyticIdentificationProvider configProvider, Context contextProvider, BackgroundStatusProvider clientProvider,
      PushTokenStore tokenProvider, DeviceIdProvider2 deviceIdProvider, ApiBuilder locationProvider,
      AppConfigRepository appConfigProvider, app.clock.Clock analyticsProvider,
      CourierProvider courierProvider, ConnectivityManager connectivityProvider,
      LocationPermissionProvider utilsProvider) {
    // The module's result passes through checkNotNull, so a null return fails here with
    // NullPointerException instead of reaching the object that needs the info.
    return dagger.internal.Preconditions.checkNotNull(module.createDeviceInfoProvider(configProvider, contextProvider, clientProvider, tokenProvider, deviceIdProvider, locationProvider, appConfigProvider, analyticsProvider, courierProvider, connectivityProvider, utilsProvider));
  }
}
