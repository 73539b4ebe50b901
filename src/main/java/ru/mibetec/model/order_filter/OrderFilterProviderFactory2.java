/*
 * Supplies an OrderFilterService by resolving an ApiBuilder from its provider and passing it to
 * factory.createProvider. The factory itself is held directly, not behind a provider.
 */
package ru.mibetec.model.order_filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.model.response.ApiBuilder;

public final class OrderFilterProviderFactory2 implements Factory<OrderFilterService> {
  private final OrderFilterProviderFactory factory;

  private final Provider<ApiBuilder> apiBuilder;

  public OrderFilterProviderFactory2(OrderFilterProviderFactory factory,
      Provider<ApiBuilder> apiBuilder) {
    this.factory = factory;
    this.apiBuilder = apiBuilder;
  }

  public static OrderFilterProviderFactory2 create(OrderFilterProviderFactory factory,
      Provider<ApiBuilder> apiBuilder) {
    return new OrderFilterProviderFactory2(factory, apiBuilder);
  }

  public static OrderFilterService provideOrderFilter(OrderFilterProviderFactory factory,
      ApiBuilder apiBuilder) {
    // A null from createProvider becomes a NullPointerException here, so an injected filter
    // service is never null.
    return Preconditions.checkNotNull(factory.createProvider(apiBuilder));
  }

  @Override
  public OrderFilterService get() {
    return provideOrderFilter(factory, apiBuilder.get());
  }
}
