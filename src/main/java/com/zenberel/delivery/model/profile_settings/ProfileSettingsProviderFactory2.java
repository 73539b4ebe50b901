/*
 * Builds a ProfileSettingsProvider for dependency injection. get() pulls six values from raw
 * providers, casts them and passes them with the module to provideProfileSettingsProvider, which
 * delegates to the module's createProfileSettingsProvider and rejects null. Each call fetches
 * fresh values, and nothing is stored beyond the providers.
 */
package com.zenberel.delivery.model.profile_settings;

import app.abtesting.AbTestingProvider2;

import app.model.response.ApiBuilder;

import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.server_locale.ServerLocaleProvider;

public final class ProfileSettingsProviderFactory2 implements dagger.internal.Factory {
  private final ProfileSettingsProviderFactory module;

  /**
   * get() casts this provider's value to AbTestingProvider2, the first argument after the module.
   */
  private final Provider apiProvider;

  /**
   * get() casts this provider's value to ApiBuilder, the second argument after the module.
   */
  private final Provider serviceProvider;

  private final Provider countryProvider;

  private final Provider appConfigProvider;

  private final Provider localeProvider;

  private final Provider courierProvider;

  public ProfileSettingsProviderFactory2(ProfileSettingsProviderFactory module,
      Provider apiProvider, Provider serviceProvider, Provider countryProvider,
      Provider appConfigProvider, Provider localeProvider, Provider courierProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.serviceProvider = serviceProvider;
    this.countryProvider = countryProvider;
    this.appConfigProvider = appConfigProvider;
    this.localeProvider = localeProvider;
    this.courierProvider = courierProvider;
  }

  public static ProfileSettingsProviderFactory2 create(ProfileSettingsProviderFactory module,
      Provider apiProvider, Provider serviceProvider, Provider countryProvider,
      Provider appConfigProvider, Provider localeProvider, Provider courierProvider) {
    return new ProfileSettingsProviderFactory2(module, apiProvider, serviceProvider, countryProvider, appConfigProvider, localeProvider, courierProvider);
  }

  public static ProfileSettingsProvider provideProfileSettingsProvider(
      ProfileSettingsProviderFactory instance, AbTestingProvider2 abTestingProvider,
      ApiBuilder api, Country country, AppConfigRepository appConfigProvider,
      ServerLocaleProvider serverLocaleProvider, CourierProvider courierProvider) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(instance.createProfileSettingsProvider(abTestingProvider, api, country, appConfigProvider, serverLocaleProvider, courierProvider));
  }

  @Override
  public ProfileSettingsProvider get() {
    // Each cast must match its parameter's position. A provider yielding another type fails here
    // with ClassCastException.
    return provideProfileSettingsProvider(module, (AbTestingProvider2) apiProvider.get(), (ApiBuilder) serviceProvider.get(), (Country) countryProvider.get(), (AppConfigRepository) appConfigProvider.get(), (ServerLocaleProvider) localeProvider.get(), (CourierProvider) courierProvider.get());
  }
}
