/*
 * Provides a TaxiOrdersPresenter for injection. The factory keeps a TaxiOrdersPresenterFactory and
 * five Providers. get() resolves the fragment, Router, order list contract, strings and
 * notifications list in that order. It hands them to the static providePresenter, which calls
 * createPresenter on the component and turns a null result into a NullPointerException.
 */
package com.zenberel.delivery.ui.taxi.orders;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.messages.notifications.NotificationsList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.order_list.OrderListItemsContract;

public final class TaxiOrdersPresenterFactory2 implements Factory<TaxiOrdersPresenter> {
  private final TaxiOrdersPresenterFactory component;

  private final Provider<TaxiOrdersFragment> fragmentProvider;

  /**
   * Yields the Router; it is passed to createPresenter as the second argument.
   */
  private final Provider<Router> messagesProvider;

  private final Provider<OrderListItemsContract> orderListProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<NotificationsList> notificationsList;

  public TaxiOrdersPresenterFactory2(TaxiOrdersPresenterFactory component,
      Provider<TaxiOrdersFragment> fragmentProvider, Provider<Router> messagesProvider,
      Provider<OrderListItemsContract> orderListProvider, Provider<Strings> stringsProvider,
      Provider<NotificationsList> notificationsList) {
    this.component = component;
    this.fragmentProvider = fragmentProvider;
    this.messagesProvider = messagesProvider;
    this.orderListProvider = orderListProvider;
    this.stringsProvider = stringsProvider;
    this.notificationsList = notificationsList;
  }

  @Override
  public TaxiOrdersPresenter get() {
    // Every call queries each Provider afresh and calls createPresenter again; no presenter is
    // kept between calls.
    return providePresenter(component, fragmentProvider.get(), messagesProvider.get(), orderListProvider.get(), stringsProvider.get(), notificationsList.get());
  }

  public static TaxiOrdersPresenterFactory2 create(TaxiOrdersPresenterFactory component,
      Provider<TaxiOrdersFragment> fragmentProvider, Provider<Router> messagesProvider,
      Provider<OrderListItemsContract> orderListProvider, Provider<Strings> stringsProvider,
      Provider<NotificationsList> notificationsList) {
    // Only stores the arguments; no Provider is touched until get() runs.
    return new TaxiOrdersPresenterFactory2(component, fragmentProvider, messagesProvider, orderListProvider, stringsProvider, notificationsList);
  }

  /**
   * Lets callers that already hold resolved values build the presenter without a factory instance.
   */
  public static TaxiOrdersPresenter providePresenter(TaxiOrdersPresenterFactory instance,
      TaxiOrdersFragment fragmentProvider, Router messagesProvider,
      OrderListItemsContract orderListProvider, Strings stringsProvider,
      NotificationsList notificationsList) {
    // checkNotNull guarantees the caller a non-null presenter.
    return Preconditions.<TaxiOrdersPresenter>checkNotNull(instance.createPresenter(fragmentProvider, messagesProvider, orderListProvider, stringsProvider, notificationsList));
  }
}
