/*
 * Supplies an AbandonOrderApi on each get by resolving an ApiBuilder and passing it to the
 * module's provideOrderAbandonApi.
 */
package ru.mibetec.model.order;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import order.remote.AbandonOrderApi;

public final class OrderStatusProvider_Factory implements Factory<AbandonOrderApi> {
  private final OrderModule module;

  private final javax.inject.Provider<ApiBuilder> dataProvider;

  public OrderStatusProvider_Factory(OrderModule module, javax.inject.Provider<ApiBuilder> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public AbandonOrderApi get() {
    // The ApiBuilder is resolved again and the module asked again on every call.
    return provideInstance(module, dataProvider.get());
  }

  public static OrderStatusProvider_Factory create(OrderModule module,
      javax.inject.Provider<ApiBuilder> dataProvider) {
    return new OrderStatusProvider_Factory(module, dataProvider);
  }

  public static AbandonOrderApi provideInstance(OrderModule module, ApiBuilder data) {
    // checkNotNull throws NullPointerException if the module returns null, keeping null from
    // reaching consumers.
    return Preconditions.checkNotNull(module.provideOrderAbandonApi(data));
  }
}
