/*
 * Dagger factory that builds a ConfigRepository from a DeviceStateProvider through the module's
 * provideDeviceConfigContract. It yields the same result type as DeviceConfigRepositoryFactory,
 * but from a different input and module method. The module's result must be non-null, or
 * checkNotNull throws.
 */
package device.config;

import app.devicestate.DeviceStateProvider;

public final class NetworkConfigRepositoryFactory implements dagger.internal.Factory<app.context.ConfigRepository> {
  private final DeviceConfigModule module;

  private final javax.inject.Provider<DeviceStateProvider> networkInfoProvider;

  public NetworkConfigRepositoryFactory(DeviceConfigModule module,
      javax.inject.Provider<DeviceStateProvider> networkInfoProvider) {
    this.module = module;
    this.networkInfoProvider = networkInfoProvider;
  }

  @Override
  public app.context.ConfigRepository get() {
    // The provider is read on every call, not once at construction.
    return provideNetworkRepository(module, networkInfoProvider.get());
  }

  public static NetworkConfigRepositoryFactory create(DeviceConfigModule module,
      javax.inject.Provider<DeviceStateProvider> networkInfoProvider) {
    return new NetworkConfigRepositoryFactory(module, networkInfoProvider);
  }

  public static app.context.ConfigRepository provideNetworkRepository(DeviceConfigModule module,
      DeviceStateProvider networkInfoProvider) {
    return dagger.internal.Preconditions.checkNotNull(module.provideDeviceConfigContract(networkInfoProvider));
  }
}
