/*
 * Dagger factory for CompletedOrdersListPresenter, built the same way as the map presenter
 * factory. It stores a CompletedOrdersPresenterFactory module and thirteen raw providers. Each
 * get() reads every provider, casts each value and passes them to the static providePresenter.
 * That method forwards them to module.providePresenter and rejects a null result through
 * Preconditions.checkNotNull.
 */
package com.zenberel.delivery.ui.orders.completed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.clock.Clock;
import app.format.TemplateFormatter;
import app.resources2.AnalyticsTracker;

import com.github.terrakok.cicerone.Router;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class CompletedOrdersListPresenterFactory implements Factory {
 private final CompletedOrdersPresenterFactory module;

 private final Provider orderListProvider;

 private final Provider vehicleProvider;

 private final Provider countryProvider;

 /**
  * Must supply a TemplateFormatter: get() casts its value to that type, and providePresenter
  * receives it under the name orderBatchSettings.
  */
 private final Provider orderBatchSettingsProvider;

 private final Provider currencyFormatProvider;

 private final Provider dateTimeFormatterProvider;

 /**
  * Must supply a CompletedOrdersPresenterFactory2, which is handed on as presenterFactory.
  */
 private final Provider presenterFactoryProvider;

 /**
  * Must supply a Cicerone Router, which providePresenter takes under the name priceCalculator.
  */
 private final Provider priceCalculatorProvider;

 /**
  * Must supply a Clock, which is passed on as orderFilter.
  */
 private final Provider orderFilterProvider;

 private final Provider stringResourcesProvider;

 private final Provider analyticsProvider;

 private final Provider courierProvider;

 private final Provider deviceInfoProvider;

 /**
  * The parameter order matches the field order and the order get() uses. Every parameter is a raw
  * Provider, so two swapped arguments still compile and fail only with ClassCastException inside
  * get().
  */
 public CompletedOrdersListPresenterFactory(CompletedOrdersPresenterFactory module, Provider orderListProvider, Provider vehicleProvider, Provider countryProvider, Provider orderBatchSettingsProvider, Provider currencyFormatProvider, Provider dateTimeFormatterProvider, Provider presenterFactoryProvider, Provider priceCalculatorProvider, Provider orderFilterProvider, Provider stringResourcesProvider, Provider analyticsProvider, Provider courierProvider, Provider deviceInfoProvider) {
  this.module = module;
  this.orderListProvider = orderListProvider;
  this.vehicleProvider = vehicleProvider;
  this.countryProvider = countryProvider;
  this.orderBatchSettingsProvider = orderBatchSettingsProvider;
  this.currencyFormatProvider = currencyFormatProvider;
  this.dateTimeFormatterProvider = dateTimeFormatterProvider;
  this.presenterFactoryProvider = presenterFactoryProvider;
  this.priceCalculatorProvider = priceCalculatorProvider;
  this.orderFilterProvider = orderFilterProvider;
  this.stringResourcesProvider = stringResourcesProvider;
  this.analyticsProvider = analyticsProvider;
  this.courierProvider = courierProvider;
  this.deviceInfoProvider = deviceInfoProvider;
 }

 /**
  * Forwards the thirteen values to the module by position. If the module returns null, a
  * NullPointerException is thrown; the arguments themselves pass through unchecked.
  */
 public static CompletedOrdersListPresenter providePresenter(CompletedOrdersPresenterFactory module, OrderListItemsContract orderListItems, VehicleRepository vehicleRepository, Country country, TemplateFormatter orderBatchSettings, CurrencyFormatUtils currencyFormatUtils, DateFormatter dateTimeFormatter, CompletedOrdersPresenterFactory2 presenterFactory, Router priceCalculator, Clock orderFilter, Strings strings, AnalyticsTracker analyticsTracker, CourierProvider courierProvider, DeviceConfigurationInfo deviceConfigurationInfo) {
  return Preconditions.checkNotNull(
  module.providePresenter(orderListItems, vehicleRepository, country, orderBatchSettings, currencyFormatUtils, dateTimeFormatter, presenterFactory, priceCalculator, orderFilter, strings, analyticsTracker, courierProvider, deviceConfigurationInfo));
 }

 /**
  * Equivalent to calling the constructor; it returns a new factory on each call.
  */
 public static CompletedOrdersListPresenterFactory create(CompletedOrdersPresenterFactory module, Provider orderListProvider, Provider vehicleProvider, Provider countryProvider, Provider orderBatchSettingsProvider, Provider currencyFormatProvider, Provider dateTimeFormatterProvider, Provider presenterFactoryProvider, Provider priceCalculatorProvider, Provider orderFilterProvider, Provider stringResourcesProvider, Provider analyticsProvider, Provider courierProvider, Provider deviceInfoProvider) {
  return new CompletedOrdersListPresenterFactory(module, orderListProvider, vehicleProvider, countryProvider, orderBatchSettingsProvider, currencyFormatProvider, dateTimeFormatterProvider, presenterFactoryProvider, priceCalculatorProvider, orderFilterProvider, stringResourcesProvider, analyticsProvider, courierProvider, deviceInfoProvider);
 }

 @Override
 public CompletedOrdersListPresenter get() {
  // Each get() resolves all providers again in argument order and builds the presenter through the
  // module, so repeated calls reach the module repeatedly.
  return providePresenter(
  module, (OrderListItemsContract) orderListProvider.get(), (VehicleRepository) vehicleProvider.get(), (Country) countryProvider.get(), (TemplateFormatter) orderBatchSettingsProvider.get(), (CurrencyFormatUtils) currencyFormatProvider.get(), (DateFormatter) dateTimeFormatterProvider.get(), (CompletedOrdersPresenterFactory2) presenterFactoryProvider.get(), (Router) priceCalculatorProvider.get(), (Clock) orderFilterProvider.get(), (Strings) stringResourcesProvider.get(), (AnalyticsTracker) analyticsProvider.get(), (CourierProvider) courierProvider.get(), (DeviceConfigurationInfo) deviceInfoProvider.get());
 }
}
