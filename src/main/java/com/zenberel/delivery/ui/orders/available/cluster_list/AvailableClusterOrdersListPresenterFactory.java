/*
 * Supplies AvailableClusterOrdersListPresenter instances for dependency injection by delegating
 * construction to AvailableClusterOrdersListModule.providePresenter. It holds the module instance
 * plus eleven providers. get reads each provider once, casts each result to the type at its
 * position, and passes them with the module to newInstance. newInstance calls the module and
 * rejects a null result. Nothing is cached here, so each get call returns whatever the module
 * produces from fresh provider values.
 */
package com.zenberel.delivery.ui.orders.available.cluster_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.format.TemplateFormatter;
import app.resources2.AnalyticsTracker;
import app.clock.Clock;
import settings.AppSettings;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class AvailableClusterOrdersListPresenterFactory implements Factory {
  /**
   * Held directly rather than as a provider, since newInstance calls providePresenter on this
   * exact instance. A null module makes get fail with NullPointerException.
   */
  private final AvailableClusterOrdersListModule component;

  private final Provider fragmentProvider;

  private final Provider vehicleProvider;

  private final Provider orderListProvider;

  private final Provider countryProvider;

  private final Provider profileProvider;

  private final Provider accountProvider;

  private final Provider formatterProvider;

  private final Provider currencyFormatterProvider;

  private final Provider stringsProvider;

  private final Provider settingsProvider;

  private final Provider analyticsProvider;

  public AvailableClusterOrdersListPresenterFactory(
      AvailableClusterOrdersListModule component,
      Provider fragmentProvider,
      Provider vehicleProvider,
      Provider orderListProvider,
      Provider countryProvider,
      Provider profileProvider,
      Provider accountProvider,
      Provider formatterProvider,
      Provider currencyFormatterProvider,
      Provider stringsProvider,
      Provider settingsProvider,
      Provider analyticsProvider) {
    this.component = component;
    this.fragmentProvider = fragmentProvider;
    this.vehicleProvider = vehicleProvider;
    this.orderListProvider = orderListProvider;
    this.countryProvider = countryProvider;
    this.profileProvider = profileProvider;
    this.accountProvider = accountProvider;
    this.formatterProvider = formatterProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.stringsProvider = stringsProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static counterpart of the constructor. It reads none of the providers, so a failure inside any
   * provider surfaces only when get runs.
   */
  public static AvailableClusterOrdersListPresenterFactory create(AvailableClusterOrdersListModule component,
      Provider fragmentProvider,
      Provider vehicleProvider,
      Provider orderListProvider,
      Provider countryProvider,
      Provider profileProvider,
      Provider accountProvider,
      Provider formatterProvider,
      Provider currencyFormatterProvider,
      Provider stringsProvider,
      Provider settingsProvider,
      Provider analyticsProvider) {
    return new AvailableClusterOrdersListPresenterFactory(component, fragmentProvider, vehicleProvider, orderListProvider, countryProvider, profileProvider, accountProvider, formatterProvider, currencyFormatterProvider, stringsProvider, settingsProvider, analyticsProvider);
  }

  public static AvailableClusterOrdersListPresenter newInstance(AvailableClusterOrdersListModule instance,
      AvailableClusterOrdersListFragment fragment,
      VehicleRepository vehicleRepository,
      OrderListItemsContract orderListItemsFactory,
      Country country,
      AppSettings profile,
      Clock accountRepository,
      DateFormatter formatter,
      CurrencyFormatUtils currencyFormatter,
      Strings stringsResolver,
      AnalyticsTracker settingsRepository,
      TemplateFormatter analytics) {
    // Preconditions.checkNotNull throws NullPointerException if providePresenter returns null, so
    // get never hands out a null presenter.
    return Preconditions.checkNotNull(instance.providePresenter(fragment, vehicleRepository, orderListItemsFactory, country, profile, accountRepository, formatter, currencyFormatter, stringsResolver, settingsRepository, analytics));
  }

  /**
   * The casts, applied by position, fix the type expected from each provider. For example, the
   * second-to-last provider must yield an AnalyticsTracker and the last one a TemplateFormatter.
   * Reordering fields or constructor parameters without moving the casts gives a
   * ClassCastException at runtime.
   */
  @Override
  public AvailableClusterOrdersListPresenter get() {
    return newInstance(
        component,
        (AvailableClusterOrdersListFragment)fragmentProvider.get(),
        (VehicleRepository)vehicleProvider.get(),
        (OrderListItemsContract)orderListProvider.get(),
        (Country)countryProvider.get(),
        (AppSettings)profileProvider.get(),
        (Clock)accountProvider.get(),
        (DateFormatter)formatterProvider.get(),
        (CurrencyFormatUtils)currencyFormatterProvider.get(),
        (Strings)stringsProvider.get(),
        (AnalyticsTracker)settingsProvider.get(),
        (TemplateFormatter)analyticsProvider.get());
  }
}
