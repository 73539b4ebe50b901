/*
 * Dagger-style factory that assembles a VehicleRepository from five dependencies through
 * VehicleProviderFactory.create. get() pulls each dependency from its Provider at call time, casts
 * it to the type create expects, and passes all five to the static method. The static method
 * throws if create returns null. Nothing is cached, so repeated get() calls each yield whatever
 * create returns for the current provider values.
 */
package ru.mibetec.model.vehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.model.response.ApiBuilder;
import app.clock.Clock;
import app.resources.RawResourceReader2;

import ru.mibetec.base.model.database.LocalDatabase;
import ru.mibetec.model.courier.CourierProvider;

public final class VehicleRepositoryFactory implements Factory {
  private final VehicleProviderFactory module;

  private final Provider resourceProvider;

  private final Provider courierProvider;

  private final Provider databaseProvider;

  /**
   * Supplies the RawResourceReader2 argument, judging by the cast in get().
   */
  private final Provider settingsProvider;

  /**
   * Supplies the Clock argument, judging by the cast in get().
   */
  private final Provider cacheProvider;

  public VehicleRepositoryFactory(VehicleProviderFactory module, Provider resourceProvider,
      Provider courierProvider, Provider databaseProvider, Provider settingsProvider,
      Provider cacheProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
    this.courierProvider = courierProvider;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
  }

  public static VehicleRepositoryFactory create(VehicleProviderFactory module,
      Provider resourceProvider, Provider courierProvider, Provider databaseProvider,
      Provider settingsProvider, Provider cacheProvider) {
    return new VehicleRepositoryFactory(module, resourceProvider, courierProvider, databaseProvider, settingsProvider, cacheProvider);
  }

  public static VehicleRepository provideVehicleRepository(VehicleProviderFactory instance,
      ApiBuilder resource, CourierProvider courierProvider, LocalDatabase databaseProvider,
      RawResourceReader2 settingsProvider, Clock cacheProvider) {
    return Preconditions.checkNotNull(instance.create(resource, courierProvider, databaseProvider, settingsProvider, cacheProvider));
  }

  @Override
  public VehicleRepository get() {
    // The argument order must match create's parameters: ApiBuilder, CourierProvider,
    // LocalDatabase, RawResourceReader2, Clock. If a provider yields a different type, this line
    // throws ClassCastException.
    return provideVehicleRepository(module, (ApiBuilder) resourceProvider.get(), (CourierProvider) courierProvider.get(), (LocalDatabase) databaseProvider.get(), (RawResourceReader2) settingsProvider.get(), (Clock) cacheProvider.get());
  }
}
