package com.zenberel.delivery.di;

import support.chat.ChatApi;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class ChatModuleFactory implements dagger.internal.Factory {
  private final ChatModule module;

  private final qi.a_2 appConfigProvider;

  private final qi.a_2 countryProvider;

  private final qi.a_2 dependencyProvider;

  public ChatModuleFactory(ChatModule module, qi.a_2 appConfigProvider, qi.a_2 countryProvider,
                           qi.a_2 dependencyProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.countryProvider = countryProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ChatApi get() {
    // dependencyProvider is handed over unresolved, so the module decides whether and when to read
    // it. Only the app config and country store are resolved here.
    return provideChatService(module, ((AppConfigRepository) appConfigProvider.get()), ((CountryStore) countryProvider.get()), dependencyProvider);
  }

  public static ChatModuleFactory create(ChatModule module,
      qi.a_2 appConfigProvider, qi.a_2 countryProvider, qi.a_2 dependencyProvider) {
    return new ChatModuleFactory(module, appConfigProvider, countryProvider, dependencyProvider);
  }

  /**
   * Proxies {@link ChatModule#provideFallbackChat(AppConfigRepository, CountryStore, qi.a_2)} method call.
   */
  public static ChatApi provideChatService(ChatModule module, AppConfigRepository appConfig,
      CountryStore country, qi.a_2 dependency) {
    // Every ChatApi from this factory comes from provideFallbackChat; there is no other branch.
    return (ChatApi) dagger.internal.f_2.e(module.provideFallbackChat(appConfig, country, dependency));
  }
}
