/*
 * Builds OrderFiltersSelectionPresenter instances on request. It takes the fragment, the order
 * filter service, app config, currency formatter, strings, courier and location tracking
 * dependencies from their Providers and hands them to the module's createPresenter. create wraps
 * the constructor, and newInstance makes the module call with values that are already resolved.
 * get joins the two by resolving every Provider at call time. A null from the module fails at once
 * through Preconditions.checkNotNull.
 */
package com.zenberel.delivery.ui.order_filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order_filter.OrderFilterService;

public final class OrderFiltersSelectionPresenter_Factory implements Factory<OrderFiltersSelectionPresenter> {
  private final OrderFiltersSelectionPresenterFactory module;

  private final Provider<OrderFiltersSelectionFragment> fragmentProvider;

  private final Provider<OrderFilterService> filterProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<LocationTrackingProvider> locationTrackingProvider;

  /**
   * Only stores the module and the seven Providers. Nothing is resolved until get runs.
   */
  public OrderFiltersSelectionPresenter_Factory(
      OrderFiltersSelectionPresenterFactory module,
      Provider<OrderFiltersSelectionFragment> fragmentProvider,
      Provider<OrderFilterService> filterProvider,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider,
      Provider<LocationTrackingProvider> locationTrackingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.filterProvider = filterProvider;
    this.appConfigProvider = appConfigProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.stringsProvider = stringsProvider;
    this.courierProvider = courierProvider;
    this.locationTrackingProvider = locationTrackingProvider;
  }

  public static OrderFiltersSelectionPresenter_Factory create(
      OrderFiltersSelectionPresenterFactory module,
      Provider<OrderFiltersSelectionFragment> fragmentProvider,
      Provider<OrderFilterService> filterProvider,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider,
      Provider<LocationTrackingProvider> locationTrackingProvider) {
    return new OrderFiltersSelectionPresenter_Factory(module, fragmentProvider, filterProvider, appConfigProvider, currencyFormatUtilsProvider, stringsProvider, courierProvider, locationTrackingProvider);
  }

  /**
   * Arguments go to createPresenter in exactly this order, so adding a dependency means changing
   * the parameter list, this call and get together. A null result throws NullPointerException
   * instead of reaching the caller.
   */
  public static OrderFiltersSelectionPresenter newInstance(
      OrderFiltersSelectionPresenterFactory module,
      OrderFiltersSelectionFragment fragment,
      OrderFilterService orderFilter,
      AppConfigRepository appConfigRepository,
      CurrencyFormatUtils currencyFormatUtils,
      Strings strings,
      CourierProvider courierProvider,
      LocationTrackingProvider trackingProvider) {
    return Preconditions.checkNotNull(module.createPresenter(fragment, orderFilter, appConfigRepository, currencyFormatUtils, strings, courierProvider, trackingProvider));
  }

  @Override
  public OrderFiltersSelectionPresenter get() {
    // Each call resolves all seven Providers anew and asks the module again. Whether two calls
    // share objects therefore depends on those Providers and the module.
    return newInstance(module, fragmentProvider.get(), filterProvider.get(), appConfigProvider.get(), currencyFormatUtilsProvider.get(), stringsProvider.get(), courierProvider.get(), locationTrackingProvider.get());
  }
}
