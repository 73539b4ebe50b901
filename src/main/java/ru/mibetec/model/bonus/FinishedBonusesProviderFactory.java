/*
 * Creates a FinishedBonusesProvider from a CourierBonusApi and a Clock through the module's
 * createFinishedBonusesProvider. Unlike the BonusProvider binding, it takes no CacheDatabase, only
 * the API and the clock.
 */
package ru.mibetec.model.bonus;

import app.clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.referral.CourierBonusApi;

public final class FinishedBonusesProviderFactory implements Factory<FinishedBonusesProvider> {
  private final BonusProviderFactory module;

  private final Provider<CourierBonusApi> sourceProvider;

  private final Provider<Clock> settingsProvider;

  public FinishedBonusesProviderFactory(BonusProviderFactory module,
      Provider<CourierBonusApi> sourceProvider, Provider<Clock> settingsProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static FinishedBonusesProviderFactory create(BonusProviderFactory module,
      Provider<CourierBonusApi> sourceProvider, Provider<Clock> settingsProvider) {
    return new FinishedBonusesProviderFactory(module, sourceProvider, settingsProvider);
  }

  /**
   * Public and static, so a caller already holding the arguments can build the value without a
   * factory instance. The null check applies on that path too.
   */
  public static FinishedBonusesProvider provide(BonusProviderFactory instance,
      CourierBonusApi source, Clock clock) {
    return Preconditions.checkNotNull(instance.createFinishedBonusesProvider(source, clock));
  }

  @Override
  public FinishedBonusesProvider get() {
    return provide(module, sourceProvider.get(), settingsProvider.get());
  }
}
