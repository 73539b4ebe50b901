/*
 * Dagger factory for MarketingSettingsPresenter that stores the module and four providers. get()
 * resolves the providers and asks the module's createPresenter for the presenter. providePresenter
 * does the same from ready values and throws a NullPointerException through
 * Preconditions.checkNotNull if the module returns null.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings;

import app.marketing.MarketingSettings;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class MarketingSettingsPresenterFactory_CreatePresenterFactory implements Factory {
  /**
   * Held as an instance, not a provider, so the same module serves every get() call.
   */
  private final MarketingSettingsPresenterFactory module;
  private final Provider<AppConfigRepository> appConfigProvider;
  private final Provider<MarketingSettings> marketingProvider;
  private final Provider<Strings> resourcesProvider;
  /**
   * Despite its name, it supplies the Router argument; the mapping is by position in get().
   */
  private final Provider<Router> featureProvider;

  public MarketingSettingsPresenterFactory_CreatePresenterFactory(
      MarketingSettingsPresenterFactory module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<MarketingSettings> marketingProvider,
      Provider<Strings> resourcesProvider,
      Provider<Router> featureProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.marketingProvider = marketingProvider;
    this.resourcesProvider = resourcesProvider;
    this.featureProvider = featureProvider;
  }

  /**
   * Equivalent to the constructor; no provider is resolved until get() runs.
   */
  public static MarketingSettingsPresenterFactory_CreatePresenterFactory create(
      MarketingSettingsPresenterFactory module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<MarketingSettings> marketingProvider,
      Provider<Strings> resourcesProvider,
      Provider<Router> featureProvider) {
    return new MarketingSettingsPresenterFactory_CreatePresenterFactory(
        module, appConfigProvider, marketingProvider, resourcesProvider, featureProvider);
  }

  public static MarketingSettingsPresenter providePresenter(
      MarketingSettingsPresenterFactory module,
      AppConfigRepository appConfigRepository,
      MarketingSettings marketingSettings,
      Strings resources,
      Router router) {
    return Preconditions.checkNotNull(module.createPresenter(appConfigRepository, marketingSettings, resources, router));
  }

  /**
   * Each call resolves all four providers again and passes them in order: app config, marketing
   * settings, strings, router.
   */
  @Override
  public MarketingSettingsPresenter get() {
    return providePresenter(
        module,
        appConfigProvider.get(),
        marketingProvider.get(),
        resourcesProvider.get(),
        featureProvider.get());
  }
}
