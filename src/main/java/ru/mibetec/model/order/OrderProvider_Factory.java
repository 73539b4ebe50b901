/*
 * Supplies an OrderDataSource on each get. It resolves a clock, an ApiBuilder and the cache
 * database from providers and passes them to the module's provideOrderProvider.
 */
package ru.mibetec.model.order;

import app.clock.Clock;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.database.CacheDatabase;

public final class OrderProvider_Factory implements Factory<OrderDataSource> {
  private final OrderModule module;

  /**
   * Supplies the Clock, despite the field name.
   */
  private final javax.inject.Provider<Clock> locationProvider;

  private final javax.inject.Provider<ApiBuilder> dataProvider;

  private final javax.inject.Provider<CacheDatabase> databaseProvider;

  public OrderProvider_Factory(OrderModule module, javax.inject.Provider<Clock> locationProvider,
      javax.inject.Provider<ApiBuilder> dataProvider, javax.inject.Provider<CacheDatabase> databaseProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
    this.dataProvider = dataProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OrderDataSource get() {
    // Providers are asked anew on every call, in the order clock, data, database, matching
    // provideInstance's parameters.
    return provideInstance(module, locationProvider.get(), dataProvider.get(), databaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the module and three providers in the same order.
   */
  public static OrderProvider_Factory create(OrderModule module,
      javax.inject.Provider<Clock> locationProvider, javax.inject.Provider<ApiBuilder> dataProvider,
      javax.inject.Provider<CacheDatabase> databaseProvider) {
    return new OrderProvider_Factory(module, locationProvider, dataProvider, databaseProvider);
  }

  public static OrderDataSource provideInstance(OrderModule module, Clock clock,
      ApiBuilder data, CacheDatabase database) {
    // checkNotNull throws NullPointerException if the module returns null, so consumers never
    // receive a null data source.
    return Preconditions.checkNotNull(module.provideOrderProvider(clock, data, database));
  }
}
