/*
 * Builds an ActiveOrdersListPresenter for Dagger from fifteen injected dependencies. It hands them
 * to the createPresenter method of an ActiveOrdersListPresenterFactory instance. create stores
 * that module instance and the providers in a factory object. get then pulls one value from each
 * provider and routes them through the static providePresenter, which can also be called directly
 * when the dependencies are already in hand. The factory keeps no presenter, so every get call
 * resolves all providers and invokes createPresenter again. Arguments travel by position, so the
 * constructor, create, providePresenter and createPresenter must keep the same parameter order.
 */
package com.zenberel.delivery.ui.orders.active;

import com.zenberel.delivery.model.contract.ContractProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.clock.Clock;
import app.format.TemplateFormatter;
import app.resources2.AnalyticsTracker;
import settings.AppSettings;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;
import ru.mibetec.model.order.version_history.VersionHistoryService;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class ActiveOrdersListPresenterFactory2 implements Factory<ActiveOrdersListPresenter> {
  /**
   * The object whose createPresenter method builds the presenter. It is held directly rather than
   * through a Provider, so it stays the same for the factory's whole lifetime.
   */
  private final ActiveOrdersListPresenterFactory presentationModule;
  private final Provider<ActiveOrdersListFragment> fragmentProvider;
  private final Provider<OrderListItemsContract> orderListProvider;
  private final Provider<VersionHistoryService> versionHistoryProvider;
  private final Provider<ContractProvider> contractProvider;
  private final Provider<VehicleRepository> vehicleProvider;
  private final Provider<Country> countryProvider;
  private final Provider<AppSettings> featureProvider;
  /**
   * Supplies the Clock, which get passes ninth, right after the AppSettings from featureProvider,
   * to match the clock parameter of providePresenter.
   */
  private final Provider<Clock> resourceProvider;
  private final Provider<DateFormatter> dateFormatterProvider;
  private final Provider<CurrencyFormatUtils> currencyFormatterProvider;
  private final Provider<Strings> stringsProvider;
  /**
   * Supplies the AnalyticsTracker, while trackerProvider below supplies the TemplateFormatter. get
   * passes them in that order to match the analyticsTracker then templateFormatter parameters.
   */
  private final Provider<AnalyticsTracker> notificationProvider;
  private final Provider<TemplateFormatter> trackerProvider;
  private final Provider<CourierProvider> courierProvider;
  private final Provider<DeviceConfigurationInfo> deviceConfigProvider;

  /**
   * Only stores the references and resolves no provider, so each dependency is looked up lazily on
   * every get call.
   */
  public ActiveOrdersListPresenterFactory2(ActiveOrdersListPresenterFactory presentationModule,
                                           Provider<ActiveOrdersListFragment> fragmentProvider,
                                           Provider<OrderListItemsContract> orderListProvider,
                                           Provider<VersionHistoryService> versionHistoryProvider,
                                           Provider<ContractProvider> contractProvider,
                                           Provider<VehicleRepository> vehicleProvider,
                                           Provider<Country> countryProvider,
                                           Provider<AppSettings> featureProvider,
                                           Provider<Clock> resourceProvider,
                                           Provider<DateFormatter> dateFormatterProvider,
                                           Provider<CurrencyFormatUtils> currencyFormatterProvider,
                                           Provider<Strings> stringsProvider,
                                           Provider<AnalyticsTracker> notificationProvider,
                                           Provider<TemplateFormatter> trackerProvider,
                                           Provider<CourierProvider> courierProvider,
                                           Provider<DeviceConfigurationInfo> deviceConfigProvider) {
    this.presentationModule = presentationModule;
    this.fragmentProvider = fragmentProvider;
    this.orderListProvider = orderListProvider;
    this.versionHistoryProvider = versionHistoryProvider;
    this.contractProvider = contractProvider;
    this.vehicleProvider = vehicleProvider;
    this.countryProvider = countryProvider;
    this.featureProvider = featureProvider;
    this.resourceProvider = resourceProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.stringsProvider = stringsProvider;
    this.notificationProvider = notificationProvider;
    this.trackerProvider = trackerProvider;
    this.courierProvider = courierProvider;
    this.deviceConfigProvider = deviceConfigProvider;
  }

  /**
   * Forwards every argument, in the same order, to the module's createPresenter.
   * Preconditions.checkNotNull throws a NullPointerException if that returns null, so callers get
   * either a non-null presenter or an exception.
   */
  public static ActiveOrdersListPresenter providePresenter(ActiveOrdersListPresenterFactory instance,
                                                           ActiveOrdersListFragment fragment,
                                                           OrderListItemsContract orderListItemsContract,
                                                           VersionHistoryService versionHistoryService,
                                                           ContractProvider contractProvider,
                                                           VehicleRepository vehicleRepository,
                                                           Country country, AppSettings appSettings,
                                                           Clock clock, DateFormatter dateFormatter,
                                                           CurrencyFormatUtils currencyFormatUtils,
                                                           Strings strings,
                                                           AnalyticsTracker analyticsTracker,
                                                           TemplateFormatter templateFormatter,
                                                           CourierProvider courierProvider,
                                                           DeviceConfigurationInfo deviceConfigurationInfo) {
    return Preconditions.checkNotNull(instance.createPresenter(fragment, orderListItemsContract, versionHistoryService, contractProvider, vehicleRepository, country, appSettings, clock, dateFormatter, currencyFormatUtils, strings, analyticsTracker, templateFormatter, courierProvider, deviceConfigurationInfo));
  }

  /**
   * Static construction entry point, equivalent to calling the constructor with the same arguments
   * in the same order.
   */
  public static ActiveOrdersListPresenterFactory2 create(ActiveOrdersListPresenterFactory presentationModule,
                                                         Provider<ActiveOrdersListFragment> fragmentProvider,
                                                         Provider<OrderListItemsContract> orderListProvider,
                                                         Provider<VersionHistoryService> versionHistoryProvider,
                                                         Provider<ContractProvider> contractProvider,
                                                         Provider<VehicleRepository> vehicleProvider,
                                                         Provider<Country> countryProvider,
                                                         Provider<AppSettings> featureProvider,
                                                         Provider<Clock> resourceProvider,
                                                         Provider<DateFormatter> dateFormatterProvider,
                                                         Provider<CurrencyFormatUtils> currencyFormatterProvider,
                                                         Provider<Strings> stringsProvider,
                                                         Provider<AnalyticsTracker> notificationProvider,
                                                         Provider<TemplateFormatter> trackerProvider,
                                                         Provider<CourierProvider> courierProvider,
                                                         Provider<DeviceConfigurationInfo> deviceConfigProvider) {
    return new ActiveOrdersListPresenterFactory2(presentationModule, fragmentProvider, orderListProvider, versionHistoryProvider, contractProvider, vehicleProvider, countryProvider, featureProvider, resourceProvider, dateFormatterProvider, currencyFormatterProvider, stringsProvider, notificationProvider, trackerProvider, courierProvider, deviceConfigProvider);
  }

  /**
   * Calls get on each of the fifteen providers left to right, as Java evaluates arguments in
   * order, and only then builds the presenter. A provider that throws aborts the call before
   * createPresenter runs.
   */
  @Override
  public ActiveOrdersListPresenter get() {
    return providePresenter(presentationModule,fragmentProvider.get(),orderListProvider.get(),versionHistoryProvider.get(),contractProvider.get(),vehicleProvider.get(),countryProvider.get(),featureProvider.get(),resourceProvider.get(),dateFormatterProvider.get(),currencyFormatterProvider.get(),stringsProvider.get(),notificationProvider.get(),trackerProvider.get(),courierProvider.get(),deviceConfigProvider.get());
  }
}
