/*
 * Builds a ChatApi through ChatModule.provideFallbackChat. That method receives a resolved
 * AppConfigRepository and CountryStore, plus a third provider that is passed along unresolved.
 */
package com.zenberel.delivery.di;

import support.chat.ChatApi;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class ChatModuleFactory implements dagger.internal.Factory {
  private final ChatModule module;

  private final javax.inject.Provider appConfigProvider;

  private final javax.inject.Provider countryProvider;

  /**
   * Kept as a Provider and never called here; provideFallbackChat decides whether and when to
   * obtain its value.
   */
  private final javax.inject.Provider dependencyProvider;

  public ChatModuleFactory(ChatModule module, javax.inject.Provider appConfigProvider, javax.inject.Provider countryProvider,
                           javax.inject.Provider dependencyProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.countryProvider = countryProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ChatApi get() {
    // Only the first two providers are resolved per call. dependencyProvider goes through as is,
    // so fetching its value is left to the module.
    return provideChatService(module, ((AppConfigRepository) appConfigProvider.get()), ((CountryStore) countryProvider.get()), dependencyProvider);
  }

  public static ChatModuleFactory create(ChatModule module,
      javax.inject.Provider appConfigProvider, javax.inject.Provider countryProvider, javax.inject.Provider dependencyProvider) {
    return new ChatModuleFactory(module, appConfigProvider, countryProvider, dependencyProvider);
  }

  /**
   * Proxies {@link ChatModule#provideFallbackChat(AppConfigRepository, CountryStore, javax.inject.Provider)} method call.
   */
  public static ChatApi provideChatService(ChatModule module, AppConfigRepository appConfig,
      CountryStore country, javax.inject.Provider dependency) {
    // A null result from provideFallbackChat raises NullPointerException instead of reaching the
    // caller.
    return dagger.internal.Preconditions.checkNotNull(module.provideFallbackChat(appConfig, country, dependency));
  }
}
