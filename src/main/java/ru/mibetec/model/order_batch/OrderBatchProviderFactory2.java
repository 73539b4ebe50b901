/*
 * Supplies an OrderBatchRepository. get() resolves an ApiBuilder, CacheDatabase, OrderDataSource
 * and Clock from its providers. It passes them, with the factory, to provideOrderBatchService,
 * which delegates to factory.createProvider.
 */
package ru.mibetec.model.order_batch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.model.response.ApiBuilder;
import app.clock.Clock;

import ru.mibetec.base.model.database.CacheDatabase;
import ru.mibetec.model.order.OrderDataSource;

public final class OrderBatchProviderFactory2 implements Factory<OrderBatchRepository> {
  private final OrderBatchProviderFactory factory;

  private final Provider<ApiBuilder> apiBuilder;

  private final Provider<CacheDatabase> database;

  private final Provider<OrderDataSource> orderDataSource;

  private final Provider<Clock> clock;

  public OrderBatchProviderFactory2(OrderBatchProviderFactory factory, Provider<ApiBuilder> apiBuilder,
      Provider<CacheDatabase> database, Provider<OrderDataSource> orderDataSource,
      Provider<Clock> clock) {
    this.factory = factory;
    this.apiBuilder = apiBuilder;
    this.database = database;
    this.orderDataSource = orderDataSource;
    this.clock = clock;
  }

  /**
   * Works the same as the constructor: it only stores the providers, so no dependency is resolved
   * until get() runs.
   */
  public static OrderBatchProviderFactory2 create(OrderBatchProviderFactory factory,
      Provider<ApiBuilder> apiBuilder, Provider<CacheDatabase> database,
      Provider<OrderDataSource> orderDataSource, Provider<Clock> clock) {
    return new OrderBatchProviderFactory2(factory, apiBuilder, database, orderDataSource, clock);
  }

  public static OrderBatchRepository provideOrderBatchService(OrderBatchProviderFactory factory,
      ApiBuilder apiBuilder, CacheDatabase database, OrderDataSource orderDataSource, Clock clock) {
    // Preconditions.checkNotNull turns a null from createProvider into a NullPointerException at
    // injection time instead of at first use.
    return Preconditions.checkNotNull(factory.createProvider(apiBuilder, database, orderDataSource, clock));
  }

  @Override
  public OrderBatchRepository get() {
    // Providers are resolved on every call, and the values are passed by position, so this order
    // must match provideOrderBatchService's parameters.
    return provideOrderBatchService(factory, apiBuilder.get(), database.get(), orderDataSource.get(), clock.get());
  }
}
