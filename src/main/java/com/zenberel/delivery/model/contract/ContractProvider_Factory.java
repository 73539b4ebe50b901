/*
 * Supplies a ContractProvider to Dagger by resolving four providers and passing the values to
 * ContractModule's provideContractProvider. Fields are only stored at construction. Each get call
 * resolves all four providers again and calls the module again, so any caching depends on the
 * module and the providers.
 */
package com.zenberel.delivery.model.contract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.model.response.ApiBuilder;
import ru.mibetec.base.model.database.LocalDatabase;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;

public final class ContractProvider_Factory implements Factory<ContractProvider> {
  /**
   * The module is held directly; only the four dependencies are fetched through providers when get
   * runs.
   */
  private final ContractModule module;

  private final Provider<ApiBuilder> apiBuilderProvider;

  private final Provider<CourierProvider> courierProviderProvider;

  private final Provider<LocalDatabase> localDatabaseProvider;

  private final Provider<DeviceConfigurationInfo> deviceConfigurationInfoProvider;

  public ContractProvider_Factory(ContractModule module, Provider<ApiBuilder> apiBuilderProvider,
      Provider<CourierProvider> courierProviderProvider,
      Provider<LocalDatabase> localDatabaseProvider,
      Provider<DeviceConfigurationInfo> deviceConfigurationInfoProvider) {
    this.module = module;
    this.apiBuilderProvider = apiBuilderProvider;
    this.courierProviderProvider = courierProviderProvider;
    this.localDatabaseProvider = localDatabaseProvider;
    this.deviceConfigurationInfoProvider = deviceConfigurationInfoProvider;
  }

  @Override
  public ContractProvider get() {
    // Providers are read in parameter order. One that throws stops the call before the module
    // runs.
    return provideInstance(module, apiBuilderProvider.get(), courierProviderProvider.get(), localDatabaseProvider.get(), deviceConfigurationInfoProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same arguments.
   */
  public static ContractProvider_Factory create(ContractModule module,
      Provider<ApiBuilder> apiBuilderProvider, Provider<CourierProvider> courierProviderProvider,
      Provider<LocalDatabase> localDatabaseProvider,
      Provider<DeviceConfigurationInfo> deviceConfigurationInfoProvider) {
    return new ContractProvider_Factory(module, apiBuilderProvider, courierProviderProvider, localDatabaseProvider, deviceConfigurationInfoProvider);
  }

  public static ContractProvider provideInstance(ContractModule module, ApiBuilder apiBuilder,
      CourierProvider courierProvider, LocalDatabase localDatabase,
      DeviceConfigurationInfo deviceConfigurationInfo) {
    // checkNotNull throws NullPointerException when the module returns null, so get never hands
    // out null.
    return Preconditions.checkNotNull(module.provideContractProvider(apiBuilder, courierProvider, localDatabase, deviceConfigurationInfo));
  }
}
