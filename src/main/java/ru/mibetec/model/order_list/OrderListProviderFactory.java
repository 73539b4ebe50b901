/*
 * Supplies an OrderListItemsContract built from seven dependencies: a courier provider, order data
 * source, order batch repository, app config repository, API builder, cache database and clock.
 * The factory holds one provider for each dependency and resolves every one of them on each get().
 * It then hands the resolved values, with the module, to provideOrderListService, which calls
 * module.createItemsProvider and rejects a null result.
 */
package ru.mibetec.model.order_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.model.response.ApiBuilder;
import app.clock.Clock;

import ru.mibetec.base.model.database.CacheDatabase;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order.OrderDataSource;
import ru.mibetec.model.order_batch.OrderBatchRepository;

public final class OrderListProviderFactory implements Factory<OrderListItemsContract> {
  /**
   * Held directly rather than behind a Provider, because it is the object whose
   * createItemsProvider does the actual construction.
   */
  private final OrderListModule module;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<OrderDataSource> orderDataSource;

  private final Provider<OrderBatchRepository> orderBatchRepository;

  private final Provider<AppConfigRepository> appConfigRepository;

  private final Provider<ApiBuilder> apiBuilder;

  private final Provider<CacheDatabase> database;

  private final Provider<Clock> clock;

  public OrderListProviderFactory(OrderListModule module,
      Provider<CourierProvider> courierProvider, Provider<OrderDataSource> orderDataSource,
      Provider<OrderBatchRepository> orderBatchRepository,
      Provider<AppConfigRepository> appConfigRepository, Provider<ApiBuilder> apiBuilder,
      Provider<CacheDatabase> database, Provider<Clock> clock) {
    this.module = module;
    this.courierProvider = courierProvider;
    this.orderDataSource = orderDataSource;
    this.orderBatchRepository = orderBatchRepository;
    this.appConfigRepository = appConfigRepository;
    this.apiBuilder = apiBuilder;
    this.database = database;
    this.clock = clock;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static OrderListProviderFactory create(OrderListModule module,
      Provider<CourierProvider> courierProvider, Provider<OrderDataSource> orderDataSource,
      Provider<OrderBatchRepository> orderBatchRepository,
      Provider<AppConfigRepository> appConfigRepository, Provider<ApiBuilder> apiBuilder,
      Provider<CacheDatabase> database, Provider<Clock> clock) {
    return new OrderListProviderFactory(module, courierProvider, orderDataSource, orderBatchRepository, appConfigRepository, apiBuilder, database, clock);
  }

  public static OrderListItemsContract provideOrderListService(OrderListModule module,
      CourierProvider courierProvider, OrderDataSource orderDataSource,
      OrderBatchRepository orderBatchRepository, AppConfigRepository appConfigRepository,
      ApiBuilder apiBuilder, CacheDatabase database, Clock clock) {
    // The seven arguments are passed by position, so their order here must stay in step with
    // createItemsProvider's parameter list. A null result is turned into a NullPointerException.
    return Preconditions.checkNotNull(module.createItemsProvider(courierProvider, orderDataSource, orderBatchRepository, appConfigRepository, apiBuilder, database, clock));
  }

  @Override
  public OrderListItemsContract get() {
    // Each provider is asked for a value on every call, in field order. Whether repeated calls
    // share instances depends on each provider's scope.
    return provideOrderListService(module, courierProvider.get(), orderDataSource.get(), orderBatchRepository.get(), appConfigRepository.get(), apiBuilder.get(), database.get(), clock.get());
  }
}
