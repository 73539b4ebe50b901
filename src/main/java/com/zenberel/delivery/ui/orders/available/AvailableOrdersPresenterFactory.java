/*
 * Builds an AvailableOrdersPresenter for Dagger. create stores an
 * AvailableOrdersPresentationModule and six providers. get resolves every provider and passes the
 * values through providePresenter to the module's availableOrdersPresenter method. The providers
 * are read again on each get call, and Preconditions.checkNotNull turns a null presenter from the
 * module into a NullPointerException. Arguments travel by position, so every signature must keep
 * the order fragment, app config, order list, strings, clock, courier.
 */
package com.zenberel.delivery.ui.orders.available;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.clock.Clock;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order_list.OrderListItemsContract;

public final class AvailableOrdersPresenterFactory implements Factory<AvailableOrdersPresenter>{
  private final AvailableOrdersPresentationModule presentationModule;
  private final Provider<AvailableOrdersFragment> fragmentProvider;
  private final Provider<AppConfigRepository> appConfigProvider;
  private final Provider<OrderListItemsContract> orderListProvider;
  private final Provider<Strings> resourceStringsProvider;
  /**
   * Supplies the Clock that is handed to the module as the clock argument, fifth in order.
   */
  private final Provider<Clock> sessionProvider;
  private final Provider<CourierProvider> courierProvider;

  /**
   * Only stores the module and providers; no dependency is resolved until get runs.
   */
  public AvailableOrdersPresenterFactory(AvailableOrdersPresentationModule presentationModule,
                                         Provider<AvailableOrdersFragment> fragmentProvider,
                                         Provider<AppConfigRepository> appConfigProvider,
                                         Provider<OrderListItemsContract> orderListProvider,
                                         Provider<Strings> resourceStringsProvider,
                                         Provider<Clock> sessionProvider,
                                         Provider<CourierProvider> courierProvider) {
    this.presentationModule = presentationModule;
    this.fragmentProvider = fragmentProvider;
    this.appConfigProvider = appConfigProvider;
    this.orderListProvider = orderListProvider;
    this.resourceStringsProvider = resourceStringsProvider;
    this.sessionProvider = sessionProvider;
    this.courierProvider = courierProvider;
  }

  /**
   * Direct entry point that skips the providers. The result is never null, because checkNotNull
   * throws instead of returning null.
   */
  public static AvailableOrdersPresenter providePresenter(AvailableOrdersPresentationModule instance,
                                                          AvailableOrdersFragment fragment,
                                                          AppConfigRepository appConfigRepository,
                                                          OrderListItemsContract orderListItemsContract,
                                                          Strings strings,
                                                          Clock clock,
                                                          CourierProvider courierProvider) {
    return Preconditions.checkNotNull(instance.availableOrdersPresenter(fragment, appConfigRepository, orderListItemsContract, strings, clock, courierProvider));
  }

  public static AvailableOrdersPresenterFactory create(AvailableOrdersPresentationModule presentationModule,
                                                       Provider<AvailableOrdersFragment> fragmentProvider,
                                                       Provider<AppConfigRepository> appConfigProvider,
                                                       Provider<OrderListItemsContract> orderListProvider,
                                                       Provider<Strings> resourceStringsProvider,
                                                       Provider<Clock> sessionProvider,
                                                       Provider<CourierProvider> courierProvider) {
    return new AvailableOrdersPresenterFactory(presentationModule, fragmentProvider, appConfigProvider, orderListProvider, resourceStringsProvider, sessionProvider, courierProvider);
  }

  /**
   * The providers are evaluated left to right before the module is called, so a provider that
   * fails stops the call before any presenter is built.
   */
  @Override
  public AvailableOrdersPresenter get() {
    return providePresenter(presentationModule,fragmentProvider.get(),appConfigProvider.get(),orderListProvider.get(),resourceStringsProvider.get(),sessionProvider.get(),courierProvider.get());
  }
}
