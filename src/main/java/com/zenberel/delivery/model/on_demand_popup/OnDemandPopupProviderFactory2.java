/*
 * Supplies an OnDemandPopupHandler to the injection graph by resolving an ApiBuilder, a
 * LocationTrackingProvider and an OrderDataSource and passing them to the module's create method.
 * The static create builds the factory from providers. provideOnDemandPopup serves callers that
 * already hold the dependencies.
 */
package com.zenberel.delivery.model.on_demand_popup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.model.response.ApiBuilder;
import javax.inject.Provider;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order.OrderDataSource;

public final class OnDemandPopupProviderFactory2 implements Factory {
  private final OnDemandPopupProviderFactory module;

  private final Provider apiClientProvider;

  private final Provider locationTrackingProvider;

  private final Provider orderProviderSource;

  public OnDemandPopupProviderFactory2(OnDemandPopupProviderFactory module,
      Provider apiClientProvider, Provider locationTrackingProvider,
      Provider orderProviderSource) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.locationTrackingProvider = locationTrackingProvider;
    this.orderProviderSource = orderProviderSource;
  }

  public static OnDemandPopupProviderFactory2 create(OnDemandPopupProviderFactory module,
      Provider apiClientProvider, Provider locationTrackingProvider,
      Provider orderProviderSource) {
    return new OnDemandPopupProviderFactory2(module, apiClientProvider, locationTrackingProvider, orderProviderSource);
  }

  public static OnDemandPopupHandler provideOnDemandPopup(OnDemandPopupProviderFactory instance,
      ApiBuilder apiClient, LocationTrackingProvider locationTrackingProvider,
      OrderDataSource orderProvider) {
    // A null from the module fails here with a NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(instance.create(apiClient, locationTrackingProvider, orderProvider));
  }

  @Override
public OnDemandPopupHandler get() {
    // The three providers are queried on every get, in argument order, and their results are cast
    // to the expected types. A wrong type surfaces as a ClassCastException.
    return provideOnDemandPopup(module, ((ApiBuilder) apiClientProvider.get()), ((LocationTrackingProvider) locationTrackingProvider.get()), ((OrderDataSource) orderProviderSource.get()));
  }
}
