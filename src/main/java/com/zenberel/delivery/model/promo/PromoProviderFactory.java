/*
 * Builds a PromoProvider for dependency injection from one ApiBuilder. get() casts the provider's
 * value and passes it with the module to providePromoProvider.
 */
package com.zenberel.delivery.model.promo;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromoProviderFactory implements Factory {
  private final PromoCodeProviderFactory module;

  private final Provider apiProvider;

  public PromoProviderFactory(PromoCodeProviderFactory module, Provider apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static PromoProviderFactory create(PromoCodeProviderFactory module, Provider apiProvider) {
    return new PromoProviderFactory(module, apiProvider);
  }

  public static PromoProvider providePromoProvider(PromoCodeProviderFactory instance,
      ApiBuilder api) {
    // Calls the module's own create(api), not this class's static create, and throws
    // NullPointerException if it returns null.
    return Preconditions.checkNotNull(instance.create(api));
  }

  @Override
  public PromoProvider get() {
    return providePromoProvider(module, (ApiBuilder) apiProvider.get());
  }
}
