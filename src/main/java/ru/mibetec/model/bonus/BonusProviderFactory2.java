/*
 * Builds a BonusProvider from a CourierBonusApi, a CacheDatabase and a Clock. Each comes from its
 * own Provider and goes to the module's createBonusProvider. Nothing is cached here: each get call
 * resolves all three providers again and calls the module method anew, so any scoping must come
 * from the providers or the enclosing component.
 */
package ru.mibetec.model.bonus;

import app.clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.referral.CourierBonusApi;
import ru.mibetec.base.model.database.CacheDatabase;

public final class BonusProviderFactory2 implements Factory<BonusProvider> {
  private final BonusProviderFactory module;

  private final Provider<CourierBonusApi> sourceProvider;

  private final Provider<CacheDatabase> databaseProvider;

  private final Provider<Clock> settingsProvider;

  public BonusProviderFactory2(BonusProviderFactory module,
      Provider<CourierBonusApi> sourceProvider, Provider<CacheDatabase> databaseProvider,
      Provider<Clock> settingsProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
  }

  public static BonusProviderFactory2 create(BonusProviderFactory module,
      Provider<CourierBonusApi> sourceProvider, Provider<CacheDatabase> databaseProvider,
      Provider<Clock> settingsProvider) {
    return new BonusProviderFactory2(module, sourceProvider, databaseProvider, settingsProvider);
  }

  public static BonusProvider provide(BonusProviderFactory instance,
      CourierBonusApi source, CacheDatabase database, Clock clock) {
    return Preconditions.checkNotNull(instance.createBonusProvider(source, database, clock));
  }

  @Override
  public BonusProvider get() {
    // Argument order must match provide's parameters: source, then database, then clock. All three
    // are drawn before the module method runs.
    return provide(module, sourceProvider.get(), databaseProvider.get(), settingsProvider.get());
  }
}
