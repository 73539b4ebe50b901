/*
 * Produces the CourierBonusApi from an ApiBuilder by delegating to the module's createBonusApi.
 * The BonusProvider and FinishedBonusesProvider factories take a CourierBonusApi provider as
 * input, so this binding sits upstream of them.
 */
package ru.mibetec.model.bonus;

import app.model.response.ApiBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.referral.CourierBonusApi;

public final class BonusSourceFactory implements Factory<CourierBonusApi> {
  private final BonusProviderFactory module;

  private final Provider<ApiBuilder> repositoryProvider;

  public BonusSourceFactory(BonusProviderFactory module,
      Provider<ApiBuilder> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static BonusSourceFactory create(BonusProviderFactory module,
      Provider<ApiBuilder> repositoryProvider) {
    return new BonusSourceFactory(module, repositoryProvider);
  }

  public static CourierBonusApi provide(BonusProviderFactory instance,
      ApiBuilder apiBuilder) {
    // A null return from createBonusApi fails here with NullPointerException instead of
    // propagating to consumers.
    return Preconditions.checkNotNull(instance.createBonusApi(apiBuilder));
  }

  @Override
  public CourierBonusApi get() {
    return provide(module, repositoryProvider.get());
  }
}
