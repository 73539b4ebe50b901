/*
 * Supplies GeofenceHandler instances as a Dagger Factory: get() resolves a Context, a
 * LocationTrackingProvider and an OrderListItemsContract, then passes them through
 * provideGeofenceHandler to GeofenceProviderFactory.createProvider. Nothing is cached, so each
 * get() builds a new handler only if createProvider does.
 */
package com.zenberel.delivery.location.geofence;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order_list.OrderListItemsContract;

public final class GeofenceHandlerFactory implements Factory<GeofenceHandler> {
  /**
   * The object whose createProvider builds the handler; it is held here, not obtained through a
   * Provider.
   */
  private final GeofenceProviderFactory module;

  private final Provider<Context> contextProvider;

  private final Provider<LocationTrackingProvider> trackingProvider;

  private final Provider<OrderListItemsContract> orderListProvider;

  public GeofenceHandlerFactory(GeofenceProviderFactory module,
      Provider<Context> contextProvider, Provider<LocationTrackingProvider> trackingProvider,
      Provider<OrderListItemsContract> orderListProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackingProvider = trackingProvider;
    this.orderListProvider = orderListProvider;
  }

  public static GeofenceHandlerFactory create(GeofenceProviderFactory module,
      Provider<Context> contextProvider, Provider<LocationTrackingProvider> trackingProvider,
      Provider<OrderListItemsContract> orderListProvider) {
    return new GeofenceHandlerFactory(module, contextProvider, trackingProvider, orderListProvider);
  }

  public static GeofenceHandler provideGeofenceHandler(GeofenceProviderFactory module,
      Context context, LocationTrackingProvider trackingProvider,
      OrderListItemsContract orderListProvider) {
    // checkNotNull throws NullPointerException if createProvider returns null.
    return Preconditions.checkNotNull(module.createProvider(context, trackingProvider, orderListProvider));
  }

  @Override
  public GeofenceHandler get() {
    // Providers are resolved in parameter order on every call.
    return provideGeofenceHandler(module, contextProvider.get(), trackingProvider.get(), orderListProvider.get());
  }
}
