/*
 * Supplies ChatApi instances as a Dagger Factory: get() pulls one value from each of five
 * providers and passes them, with the held ChatModule, to provideChatApi, which delegates to
 * ChatModule.provideChat. Nothing is cached, so each get() asks the module again and resolves
 * every provider again.
 */
package com.zenberel.delivery.di;

import android.app.Application;

import app.model.response.ApiBuilder;

import support.chat.ChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.token.PushTokenStore;

public final class ChatApiFactory implements Factory<ChatApi> {
  private final ChatModule module;

  private final Provider<Application> application;

  private final Provider<CountryStore> countryProvider;

  /**
   * Holds the ApiBuilder provider, passed as the fourth argument to provideChat.
   */
  private final Provider<ApiBuilder> preferences;

  private final Provider<PushTokenStore> tokenProvider;

  private final Provider<CourierProvider> courierProvider;

  public ChatApiFactory(ChatModule module, Provider<Application> application,
      Provider<CountryStore> countryProvider, Provider<ApiBuilder> preferences,
      Provider<PushTokenStore> tokenProvider, Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.application = application;
    this.countryProvider = countryProvider;
    this.preferences = preferences;
    this.tokenProvider = tokenProvider;
    this.courierProvider = courierProvider;
  }

  public static ChatApiFactory create(ChatModule module, Provider<Application> application,
      Provider<CountryStore> countryProvider, Provider<ApiBuilder> preferences,
      Provider<PushTokenStore> tokenProvider, Provider<CourierProvider> courierProvider) {
    return new ChatApiFactory(module, application, countryProvider, preferences, tokenProvider,
        courierProvider);
  }

  /**
   * Static path taking already-resolved values, so callers without a factory instance can build a
   * ChatApi the same way get() does.
   */
  public static ChatApi provideChatApi(ChatModule module, Application application,
      CountryStore countryProvider, ApiBuilder preferences, PushTokenStore tokenProvider,
      CourierProvider courierProvider) {
    // checkNotNull throws NullPointerException if provideChat returns null, so a null never
    // reaches the consumer.
    return Preconditions.checkNotNull(module.provideChat(application, countryProvider, preferences, tokenProvider, courierProvider));
  }

  @Override
  public ChatApi get() {
    // Providers are resolved in parameter order on every call.
    return provideChatApi(module, application.get(), countryProvider.get(), preferences.get(), tokenProvider.get(), courierProvider.get());
  }
}
