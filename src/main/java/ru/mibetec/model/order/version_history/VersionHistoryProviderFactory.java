/*
 * Supplies a VersionHistoryService to Dagger. get() pulls an OrderDataSource, a CacheDatabase and
 * a Clock from the three providers. It hands them, with the module, to provideVersionHistory,
 * which builds the service through module.create and rejects a null result.
 */
package ru.mibetec.model.order.version_history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.clock.Clock;

import ru.mibetec.base.model.database.CacheDatabase;
import ru.mibetec.model.order.OrderDataSource;

public final class VersionHistoryProviderFactory implements Factory<VersionHistoryService> {
  private final OrderVersionHistoryFactory module;

  private final Provider<OrderDataSource> orderProvider;

  private final Provider<CacheDatabase> databaseProvider;

  private final Provider<Clock> sessionProvider;

  public VersionHistoryProviderFactory(
      OrderVersionHistoryFactory module, Provider<OrderDataSource> orderProvider, Provider<CacheDatabase> databaseProvider, Provider<Clock> sessionProvider) {
    this.module = module;
    this.orderProvider = orderProvider;
    this.databaseProvider = databaseProvider;
    this.sessionProvider = sessionProvider;
  }

  public static VersionHistoryProviderFactory create(
      OrderVersionHistoryFactory module, Provider<OrderDataSource> orderProvider, Provider<CacheDatabase> databaseProvider, Provider<Clock> sessionProvider) {
    return new VersionHistoryProviderFactory(module, orderProvider, databaseProvider, sessionProvider);
  }

  /**
   * Static, so it can be called without a factory instance. Preconditions.checkNotNull throws
   * NullPointerException if module.create returns null, so callers never receive a null service.
   */
  public static VersionHistoryService provideVersionHistory(OrderVersionHistoryFactory module, OrderDataSource orderSource, CacheDatabase database, Clock clock) {
    return Preconditions.checkNotNull(module.create(orderSource, database, clock));
  }

  @Override
  public VersionHistoryService get() {
    // Each call asks every provider again, so whether the service's dependencies are shared
    // between calls depends on how those providers are scoped.
    return provideVersionHistory(module, orderProvider.get(), databaseProvider.get(), sessionProvider.get());
  }
}
