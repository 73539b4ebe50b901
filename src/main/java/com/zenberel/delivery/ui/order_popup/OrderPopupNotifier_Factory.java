/*
 * Builds the OrderPopupNotifier by resolving the courier, app config and clock Providers and
 * passing them to createSystemNotificationsManager on the OrderPopupHandlerFactory module. get
 * resolves the three Providers on each call and delegates to newInstance, which rejects a null
 * result.
 */
package com.zenberel.delivery.ui.order_popup;

import app.clock.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

public final class OrderPopupNotifier_Factory implements Factory<OrderPopupNotifier> {
  private final OrderPopupHandlerFactory module;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<Clock> timeProvider;

  public OrderPopupNotifier_Factory(
      OrderPopupHandlerFactory module,
      Provider<CourierProvider> courierProvider,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<Clock> timeProvider) {
    this.module = module;
    this.courierProvider = courierProvider;
    this.appConfigProvider = appConfigProvider;
    this.timeProvider = timeProvider;
  }

  public static OrderPopupNotifier_Factory create(
      OrderPopupHandlerFactory module,
      Provider<CourierProvider> courierProvider,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<Clock> timeProvider) {
    return new OrderPopupNotifier_Factory(module, courierProvider, appConfigProvider, timeProvider);
  }

  public static OrderPopupNotifier newInstance(
      OrderPopupHandlerFactory module,
      CourierProvider courierProvider,
      AppConfigRepository appConfigRepository,
      Clock timeProvider) {
    // The module receives courier, config and clock in this order. A null return throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.createSystemNotificationsManager(courierProvider, appConfigRepository, timeProvider));
  }

  @Override
  public OrderPopupNotifier get() {
    // Each call resolves all three Providers anew and asks the module again.
    return newInstance(module, courierProvider.get(), appConfigProvider.get(), timeProvider.get());
  }
}
