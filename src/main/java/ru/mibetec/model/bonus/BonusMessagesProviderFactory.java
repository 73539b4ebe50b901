/*
 * Supplies a BonusMessagesProvider to the Dagger graph. It pulls an ApiBuilder and a Clock from
 * their providers and passes both to the module's createBonusMessagesProvider. The static provide
 * method holds the construction step, so get and any direct caller share one path and one null
 * check.
 */
package ru.mibetec.model.bonus;

import app.model.response.ApiBuilder;
import app.clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BonusMessagesProviderFactory implements Factory<BonusMessagesProvider> {
  private final BonusProviderFactory module;

  private final Provider<ApiBuilder> repositoryProvider;

  private final Provider<Clock> settingsProvider;

  public BonusMessagesProviderFactory(BonusProviderFactory module,
      Provider<ApiBuilder> repositoryProvider, Provider<Clock> settingsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static BonusMessagesProviderFactory create(BonusProviderFactory module,
      Provider<ApiBuilder> repositoryProvider, Provider<Clock> settingsProvider) {
    return new BonusMessagesProviderFactory(module, repositoryProvider, settingsProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException if the module method returns null, so a
   * null result never reaches an injection site.
   */
  public static BonusMessagesProvider provide(BonusProviderFactory instance,
      ApiBuilder apiBuilder, Clock clock) {
    return Preconditions.checkNotNull(instance.createBonusMessagesProvider(apiBuilder, clock));
  }

  @Override
  public BonusMessagesProvider get() {
    return provide(module, repositoryProvider.get(), settingsProvider.get());
  }
}
