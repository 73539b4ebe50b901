package com.zenberel.delivery.model.promo;

import app.model.response.ApiBuilder;

import dagger.internal.d_2;
import dagger.internal.f_2;

import inject.Provider;

/**
 * Supplies a PromoProvider built from the ApiBuilder, resolving it afresh on every get().
 */
public final class PromoProviderFactory implements d_2 {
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
    return (PromoProvider) f_2.e(instance.create(api));
  }

  @Override
  public PromoProvider get() {
    return providePromoProvider(module, (ApiBuilder) apiProvider.get());
  }
}
