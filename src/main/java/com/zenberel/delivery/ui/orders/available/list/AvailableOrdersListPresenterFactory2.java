/*
 * Builds an AvailableOrdersListPresenter for Dagger. It pulls one value from each of nineteen
 * stored providers and passes them, in a fixed order, to the module's providePresenter. The
 * constructor and create only store the module and the providers, so nothing is resolved until
 * get() runs, and every get() call asks each provider again. The static providePresenter does the
 * actual hand-off and rejects a null result, so code that already holds the dependencies can use
 * it without the providers.
 */
package com.zenberel.delivery.ui.orders.available.list;

import com.zenberel.delivery.model.top_up.TopUpService;
import com.zenberel.delivery.ui.orders.OrderSelectionProvider;

import app.abtesting.AbTestingProvider2;
import app.resources2.AnalyticsTracker;
import app.clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.format.TemplateFormatter;
import javax.inject.Provider;
import settings.AppSettings;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.vehicle.VehicleRepository;

/**
 * Implements the raw Factory interface, so get() narrows its return type to
 * AvailableOrdersListPresenter, while a caller that holds the object as a plain Factory sees only
 * Object.
 */
public final class AvailableOrdersListPresenterFactory2 implements Factory {
   /**
    * Does the actual construction. get() ends in this module's providePresenter and passes it the
    * resolved values in the same order as the fields below.
    */
   private final AvailableOrdersListPresenterFactory module;

   /**
    * Supplies the fragment the presenter is built for; get() casts its value to
    * AvailableOrdersListFragment.
    */
   private final Provider fragmentProvider;

   /**
    * This provider and the seventeen after it each yield one collaborator. get() casts each one to
    * the type of the providePresenter parameter at the same position, so the order in the
    * constructor, in create and in get must stay aligned.
    */
   private final Provider appConfigRepositoryProvider;

   private final Provider abTestingProviderProvider;

   private final Provider vehicleRepositoryProvider;

   private final Provider orderListItemsContractProvider;

   private final Provider topUpServiceProvider;

   private final Provider countryProvider;

   private final Provider appSettingsProvider;

   private final Provider clockProvider;

   private final Provider dateFormatterProvider;

   private final Provider currencyFormatUtilsProvider;

   private final Provider stringsProvider;

   private final Provider analyticsTrackerProvider;

   private final Provider templateFormatterProvider;

   private final Provider orderSelectionProviderProvider;

   private final Provider courierProviderProvider;

   private final Provider locationTrackingProviderProvider;

   private final Provider courierActivityProviderProvider;

   private final Provider deviceConfigurationInfoProvider;

   /**
    * Only stores references and calls no provider, so a provider that cannot yet produce a value
    * fails later, in get(). A null module or provider is accepted here and shows up as a
    * NullPointerException on the first get().
    */
   public AvailableOrdersListPresenterFactory2(AvailableOrdersListPresenterFactory module, Provider fragmentProvider, Provider appConfigRepositoryProvider, Provider abTestingProviderProvider, Provider vehicleRepositoryProvider, Provider orderListItemsContractProvider, Provider topUpServiceProvider, Provider countryProvider, Provider appSettingsProvider, Provider clockProvider, Provider dateFormatterProvider, Provider currencyFormatUtilsProvider, Provider stringsProvider, Provider analyticsTrackerProvider, Provider templateFormatterProvider, Provider orderSelectionProviderProvider, Provider courierProviderProvider, Provider locationTrackingProviderProvider, Provider courierActivityProviderProvider, Provider deviceConfigurationInfoProvider) {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
      this.appConfigRepositoryProvider = appConfigRepositoryProvider;
      this.abTestingProviderProvider = abTestingProviderProvider;
      this.vehicleRepositoryProvider = vehicleRepositoryProvider;
      this.orderListItemsContractProvider = orderListItemsContractProvider;
      this.topUpServiceProvider = topUpServiceProvider;
      this.countryProvider = countryProvider;
      this.appSettingsProvider = appSettingsProvider;
      this.clockProvider = clockProvider;
      this.dateFormatterProvider = dateFormatterProvider;
      this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
      this.stringsProvider = stringsProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      this.templateFormatterProvider = templateFormatterProvider;
      this.orderSelectionProviderProvider = orderSelectionProviderProvider;
      this.courierProviderProvider = courierProviderProvider;
      this.locationTrackingProviderProvider = locationTrackingProviderProvider;
      this.courierActivityProviderProvider = courierActivityProviderProvider;
      this.deviceConfigurationInfoProvider = deviceConfigurationInfoProvider;
   }

   /**
    * Delegates to module.providePresenter and wraps the result in Preconditions.checkNotNull, so a
    * module that returns null raises a NullPointerException here instead of passing a null
    * presenter to the caller. Because it is static, it can be called with values obtained
    * elsewhere, without a factory instance.
    */
   public static AvailableOrdersListPresenter providePresenter(AvailableOrdersListPresenterFactory module, AvailableOrdersListFragment fragment, AppConfigRepository appConfigRepository, AbTestingProvider2 abTestingProvider, VehicleRepository vehicleRepository, OrderListItemsContract orderListItemsContract, TopUpService topUpService, Country country, AppSettings appSettings, Clock clock, DateFormatter dateFormatter, CurrencyFormatUtils currencyFormatUtils, Strings strings, AnalyticsTracker analyticsTracker, TemplateFormatter templateFormatter, OrderSelectionProvider orderSelectionProvider, CourierProvider courierProvider, LocationTrackingProvider locationTrackingProvider, CourierActivityProvider courierActivityProvider, DeviceConfigurationInfo deviceConfigurationInfo) {
      return Preconditions.checkNotNull(module.providePresenter(fragment, appConfigRepository, abTestingProvider, vehicleRepository, orderListItemsContract, topUpService, country, appSettings, clock, dateFormatter, currencyFormatUtils, strings, analyticsTracker, templateFormatter, orderSelectionProvider, courierProvider, locationTrackingProvider, courierActivityProvider, deviceConfigurationInfo));
   }

   /**
    * Same as the constructor. Every argument after module has the declared type Provider, so swapping
    * two of them still compiles; the mistake only shows up as a ClassCastException in get().
    */
   public static AvailableOrdersListPresenterFactory2 create(AvailableOrdersListPresenterFactory module, Provider fragmentProvider, Provider appConfigRepositoryProvider, Provider abTestingProviderProvider, Provider vehicleRepositoryProvider, Provider orderListItemsContractProvider, Provider topUpServiceProvider, Provider countryProvider, Provider appSettingsProvider, Provider clockProvider, Provider dateFormatterProvider, Provider currencyFormatUtilsProvider, Provider stringsProvider, Provider analyticsTrackerProvider, Provider templateFormatterProvider, Provider orderSelectionProviderProvider, Provider courierProviderProvider, Provider locationTrackingProviderProvider, Provider courierActivityProviderProvider, Provider deviceConfigurationInfoProvider) {
      return new AvailableOrdersListPresenterFactory2(module, fragmentProvider, appConfigRepositoryProvider, abTestingProviderProvider, vehicleRepositoryProvider, orderListItemsContractProvider, topUpServiceProvider, countryProvider, appSettingsProvider, clockProvider, dateFormatterProvider, currencyFormatUtilsProvider, stringsProvider, analyticsTrackerProvider, templateFormatterProvider, orderSelectionProviderProvider, courierProviderProvider, locationTrackingProviderProvider, courierActivityProviderProvider, deviceConfigurationInfoProvider);
   }

   /**
    * Calls get() on each provider once per call, left to right in parameter order, then delegates
    * to providePresenter. A provider that throws stops the build before the later providers are
    * asked. This class caches nothing, so whether two calls share a presenter or a dependency
    * depends on the module and the providers.
    */
   @Override
   public AvailableOrdersListPresenter get() {
      return providePresenter(this.module, (AvailableOrdersListFragment)this.fragmentProvider.get(), (AppConfigRepository)this.appConfigRepositoryProvider.get(), (AbTestingProvider2)this.abTestingProviderProvider.get(), (VehicleRepository)this.vehicleRepositoryProvider.get(), (OrderListItemsContract)this.orderListItemsContractProvider.get(), (TopUpService)this.topUpServiceProvider.get(), (Country)this.countryProvider.get(), (AppSettings)this.appSettingsProvider.get(), (Clock)this.clockProvider.get(), (DateFormatter)this.dateFormatterProvider.get(), (CurrencyFormatUtils)this.currencyFormatUtilsProvider.get(), (Strings)this.stringsProvider.get(), (AnalyticsTracker)this.analyticsTrackerProvider.get(), (TemplateFormatter)this.templateFormatterProvider.get(), (OrderSelectionProvider)this.orderSelectionProviderProvider.get(), (CourierProvider)this.courierProviderProvider.get(), (LocationTrackingProvider)this.locationTrackingProviderProvider.get(), (CourierActivityProvider)this.courierActivityProviderProvider.get(), (DeviceConfigurationInfo)this.deviceConfigurationInfoProvider.get());
   }
}
