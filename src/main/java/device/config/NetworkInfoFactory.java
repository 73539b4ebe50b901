/*
 * Dagger factory that builds a DeviceStateProvider by passing app configuration, a clock, a
 * context, a Handler, and the telephony and Wi-Fi system services to the module's
 * createDeviceConfigState. get() resolves all six providers on every call and then makes one
 * module call. create only stores the providers, so nothing is fetched before the first get().
 */
package device.config;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import app.devicestate.DeviceStateProvider;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class NetworkInfoFactory implements dagger.internal.Factory<DeviceStateProvider> {
  private final DeviceConfigModule module;

  private final Provider<AppConfigRepository> appConfigProvider;

  /**
   * Supplies a Clock despite the analytics name.
   */
  private final Provider<app.clock.Clock> analyticsProvider;

  private final Provider<Context> contextProvider;

  /**
   * The Handler is passed straight through; which thread it posts to is decided by its provider.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<TelephonyManager> telephonyProvider;

  private final Provider<WifiManager> wifiProvider;

  public NetworkInfoFactory(DeviceConfigModule module,
      Provider<AppConfigRepository> appConfigProvider, Provider<app.clock.Clock> analyticsProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider,
      Provider<TelephonyManager> telephonyProvider, Provider<WifiManager> wifiProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.telephonyProvider = telephonyProvider;
    this.wifiProvider = wifiProvider;
  }

  @Override
  public DeviceStateProvider get() {
    // Values go in positionally, so their order must match provideNetworkInfo's parameters and,
    // through it, createDeviceConfigState's.
    return provideNetworkInfo(module, appConfigProvider.get(), analyticsProvider.get(), contextProvider.get(), handlerProvider.get(), telephonyProvider.get(), wifiProvider.get());
  }

  public static NetworkInfoFactory create(DeviceConfigModule module,
      Provider<AppConfigRepository> appConfigProvider, Provider<app.clock.Clock> analyticsProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerProvider,
      Provider<TelephonyManager> telephonyProvider, Provider<WifiManager> wifiProvider) {
    return new NetworkInfoFactory(module, appConfigProvider, analyticsProvider, contextProvider, handlerProvider, telephonyProvider, wifiProvider);
  }

  public static DeviceStateProvider provideNetworkInfo(DeviceConfigModule module,
      AppConfigRepository appConfigProvider, app.clock.Clock analyticsProvider,
      Context contextProvider, Handler handlerProvider, TelephonyManager telephonyProvider,
      WifiManager wifiProvider) {
    // A null from the module fails here with NullPointerException, so consumers never receive a
    // null DeviceStateProvider.
    return dagger.internal.Preconditions.checkNotNull(module.createDeviceConfigState(appConfigProvider, analyticsProvider, contextProvider, handlerProvider, telephonyProvider, wifiProvider));
  }
}
