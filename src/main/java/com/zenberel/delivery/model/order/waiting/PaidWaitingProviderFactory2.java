/*
 * Builds a PaidWaitingProvider for dependency injection from six collaborators: app config, clock,
 * cache database, global push handler, order list and geocoder. get() reads each raw provider,
 * casts the value and hands them with the module to providePaidWaitingProvider. That method
 * delegates to the module's createPaidWaitingProvider and rejects a null result. create and the
 * constructor are equivalent, and each get() fetches the dependencies anew.
 */
package com.zenberel.delivery.model.order.waiting;

import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import app.clock.Clock;

import javax.inject.Provider;

import ru.mibetec.base.model.database.CacheDatabase;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.geocoder.Geocoder2;
import ru.mibetec.model.order_list.OrderListItemsContract;

public final class PaidWaitingProviderFactory2 implements dagger.internal.Factory {
  private final PaidWaitingProviderFactory module;

  private final Provider appConfigProvider;

  private final Provider clockProvider;

  private final Provider databaseProvider;

  private final Provider pushHandlerProvider;

  private final Provider orderListProvider;

  private final Provider geocoderProvider;

  /**
   * Argument order here must match create and the order get() reads the providers in. All are raw
   * Providers, so a swap only shows up as a ClassCastException in get().
   */
  public PaidWaitingProviderFactory2(PaidWaitingProviderFactory module, Provider appConfigProvider,
      Provider clockProvider, Provider databaseProvider, Provider pushHandlerProvider,
      Provider orderListProvider, Provider geocoderProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.clockProvider = clockProvider;
    this.databaseProvider = databaseProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.orderListProvider = orderListProvider;
    this.geocoderProvider = geocoderProvider;
  }

  public static PaidWaitingProviderFactory2 create(PaidWaitingProviderFactory module,
      Provider appConfigProvider, Provider clockProvider, Provider databaseProvider,
      Provider pushHandlerProvider, Provider orderListProvider, Provider geocoderProvider) {
    return new PaidWaitingProviderFactory2(module, appConfigProvider, clockProvider, databaseProvider, pushHandlerProvider, orderListProvider, geocoderProvider);
  }

  public static PaidWaitingProvider providePaidWaitingProvider(
      PaidWaitingProviderFactory instance, AppConfigRepository appConfigProvider, Clock clock,
      CacheDatabase database, GlobalPushHandlerContract pushHandler,
      OrderListItemsContract orderListItemsContract, Geocoder2 geocoder) {
    // Null from createPaidWaitingProvider becomes a NullPointerException here instead of a null
    // injected value.
    return dagger.internal.Preconditions.checkNotNull(instance.createPaidWaitingProvider(appConfigProvider, clock, database, pushHandler, orderListItemsContract, geocoder));
  }

  @Override
  public PaidWaitingProvider get() {
    // The casts follow the parameter order: AppConfigRepository, Clock, CacheDatabase,
    // GlobalPushHandlerContract, OrderListItemsContract, Geocoder2.
    return providePaidWaitingProvider(module, (AppConfigRepository) appConfigProvider.get(), (Clock) clockProvider.get(), (CacheDatabase) databaseProvider.get(), (GlobalPushHandlerContract) pushHandlerProvider.get(), (OrderListItemsContract) orderListProvider.get(), (Geocoder2) geocoderProvider.get());
  }
}
