/*
 * Assembles a CompetitorsProvider from four injected inputs: an ApiBuilder, a Country, a
 * CourierProvider and a DeviceConfigurationInfo. Each get() call resolves all four Providers
 * afresh and hands the values to the ApplicationModule singleton, which builds the result. The
 * static provideCompetitors lets callers skip the Providers and pass the values directly, and
 * create is a plain constructor alias.
 */
package com.zenberel.delivery.di;

import app.model.response.ApiBuilder;

import com.zenberel.delivery.model.CompetitorsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;

public final class CompetitorsProviderFactory implements Factory<CompetitorsProvider> {
  /**
   * Despite its name, this yields an ApiBuilder, which is passed as the first argument to
   * provideCompetitorsProvider.
   */
  private final Provider<ApiBuilder> walletProvider;

  private final Provider<Country> countryProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<DeviceConfigurationInfo> deviceInfoProvider;

  public CompetitorsProviderFactory(Provider<ApiBuilder> walletProvider,
      Provider<Country> countryProvider, Provider<CourierProvider> courierProvider,
      Provider<DeviceConfigurationInfo> deviceInfoProvider) {
    this.walletProvider = walletProvider;
    this.countryProvider = countryProvider;
    this.courierProvider = courierProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public CompetitorsProvider get() {
    // The providers are invoked left to right in argument order, so if one throws, the later ones
    // are not queried.
    return provideCompetitors(walletProvider.get(), countryProvider.get(), courierProvider.get(), deviceInfoProvider.get());
  }

  public static CompetitorsProviderFactory create(Provider<ApiBuilder> walletProvider,
      Provider<Country> countryProvider, Provider<CourierProvider> courierProvider,
      Provider<DeviceConfigurationInfo> deviceInfoProvider) {
    return new CompetitorsProviderFactory(walletProvider, countryProvider, courierProvider, deviceInfoProvider);
  }

  public static CompetitorsProvider provideCompetitors(ApiBuilder walletProvider, Country country,
      CourierProvider courierProvider, DeviceConfigurationInfo deviceInfoProvider) {
    // A null from ApplicationModule throws NullPointerException rather than being injected.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideCompetitorsProvider(walletProvider, country, courierProvider, deviceInfoProvider));
  }
}
