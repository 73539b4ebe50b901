/*
 * Assembles the CheckInProvider from six dependencies: an ApiBuilder, a Clock, an
 * AppConfigRepository, an OrderDataSource, a RetryScheduler and a CacheDatabase. get pulls each
 * from its Provider in that fixed order and hands them to the module's createProvider through the
 * static provide, which rejects a null result. The constructor, create, provide and get all list
 * the dependencies in the same order, so adding or reordering one means changing all four
 * signatures together.
 */
package ru.mibetec.model.checkin;

import app.model.response.ApiBuilder;
import app.clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.model.database.CacheDatabase;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.retry.RetryScheduler;
import ru.mibetec.model.order.OrderDataSource;

public final class CheckInProviderFactory2 implements Factory<CheckInProvider> {
  private final CheckInProviderFactory module;

  private final Provider<ApiBuilder> repositoryProvider;

  /**
   * Yields the Clock, which is passed second to createProvider.
   */
  private final Provider<Clock> settingsProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<OrderDataSource> orderProvider;

  private final Provider<RetryScheduler> retryProvider;

  private final Provider<CacheDatabase> databaseProvider;

  public CheckInProviderFactory2(CheckInProviderFactory module,
      Provider<ApiBuilder> repositoryProvider, Provider<Clock> settingsProvider,
      Provider<AppConfigRepository> appConfigProvider, Provider<OrderDataSource> orderProvider,
      Provider<RetryScheduler> retryProvider, Provider<CacheDatabase> databaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.appConfigProvider = appConfigProvider;
    this.orderProvider = orderProvider;
    this.retryProvider = retryProvider;
    this.databaseProvider = databaseProvider;
  }

  public static CheckInProviderFactory2 create(CheckInProviderFactory module,
      Provider<ApiBuilder> repositoryProvider, Provider<Clock> settingsProvider,
      Provider<AppConfigRepository> appConfigProvider, Provider<OrderDataSource> orderProvider,
      Provider<RetryScheduler> retryProvider, Provider<CacheDatabase> databaseProvider) {
    return new CheckInProviderFactory2(module, repositoryProvider, settingsProvider, appConfigProvider, orderProvider, retryProvider, databaseProvider);
  }

  public static CheckInProvider provide(CheckInProviderFactory instance,
      ApiBuilder apiBuilder, Clock clock, AppConfigRepository appConfigRepository,
      OrderDataSource order, RetryScheduler retries, CacheDatabase database) {
    return Preconditions.checkNotNull(instance.createProvider(apiBuilder, clock, appConfigRepository, order, retries, database));
  }

  @Override
  public CheckInProvider get() {
    // Each get resolves all six providers before the module method runs. A failure in any provider
    // therefore surfaces here before createProvider is reached, and no partial CheckInProvider is
    // built.
    return provide(module, repositoryProvider.get(), settingsProvider.get(), appConfigProvider.get(), orderProvider.get(), retryProvider.get(), databaseProvider.get());
  }
}
