/*
 * Dagger factory that builds a ConfigRepository from DeviceConfigurationInfo through the module's
 * provideDeviceInfoContract. Each get() pulls a fresh value from the provider and calls the module
 * again. Nothing is cached here.
 */
package device.config;

import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;

public final class DeviceConfigRepositoryFactory implements dagger.internal.Factory<app.context.ConfigRepository> {
  private final DeviceConfigModule module;

  private final javax.inject.Provider<DeviceConfigurationInfo> deviceInfoProvider;

  public DeviceConfigRepositoryFactory(DeviceConfigModule module,
      javax.inject.Provider<DeviceConfigurationInfo> deviceInfoProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public app.context.ConfigRepository get() {
    return provideDeviceRepository(module, deviceInfoProvider.get());
  }

  public static DeviceConfigRepositoryFactory create(DeviceConfigModule module,
      javax.inject.Provider<DeviceConfigurationInfo> deviceInfoProvider) {
    return new DeviceConfigRepositoryFactory(module, deviceInfoProvider);
  }

  public static app.context.ConfigRepository provideDeviceRepository(DeviceConfigModule module,
      DeviceConfigurationInfo deviceInfoProvider) {
    // checkNotNull turns a null result from the module into a NullPointerException at injection
    // time.
    return dagger.internal.Preconditions.checkNotNull(module.provideDeviceInfoContract(deviceInfoProvider));
  }
}
