/*
 * Builds OrderPopupHandler instances on request by resolving twelve dependencies from their
 * Providers and passing them to the module's createOrderPopupHandler. The constructor and create
 * only keep the module and the Providers. get resolves every Provider at call time and hands the
 * values to newInstance, which calls the module and rejects a null result through
 * Preconditions.checkNotNull. The same module type, OrderPopupHandlerFactory, also backs
 * OrderPopupNotifier_Factory, which builds the OrderPopupNotifier type this factory takes through
 * notifierProvider.
 */
package com.zenberel.delivery.ui.order_popup;

import app.currencyformat.CurrencyFormatProvider;
import app.devicestate.DeviceStateProvider;
import app.format.TemplateFormatter;
import app.orderpopup.OrderPopupProvider;
import app.resources2.AnalyticsTracker;
import app.clock.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.translations.TranslationRepository;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.location.LocationTrackingProvider;

public final class OrderPopupHandler_Factory implements Factory<OrderPopupHandler> {
  private final OrderPopupHandlerFactory module;

  private final Provider<AppConfigRepository> appConfigProvider;

  /**
   * Supplies the CurrencyFormatProvider that newInstance receives as its repository parameter; go
   * by the type, not the field name.
   */
  private final Provider<CurrencyFormatProvider> popupRepositoryProvider;

  /**
   * Supplies the DeviceStateProvider, which is passed on as the deviceStateProvider argument.
   */
  private final Provider<DeviceStateProvider> popupStorageProvider;

  /**
   * Supplies the OrderPopupProvider, which is passed on as the orderPopupProvider argument.
   */
  private final Provider<OrderPopupProvider> popupFormatterProvider;

  private final Provider<Language> languageProvider;

  /**
   * Supplies the OrderPopupNotifier. OrderPopupNotifier_Factory is a Factory of that type, so it
   * can fill this slot.
   */
  private final Provider<OrderPopupNotifier> notifierProvider;

  private final Provider<TranslationRepository> translationsProvider;

  private final Provider<Clock> timeProvider;

  /**
   * Supplies the TemplateFormatter that newInstance receives as popupEvents.
   */
  private final Provider<TemplateFormatter> popupEventsProvider;

  /**
   * Supplies the AnalyticsTracker that newInstance receives as analytics.
   */
  private final Provider<AnalyticsTracker> orderListProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<LocationTrackingProvider> locationTrackingProvider;

  public OrderPopupHandler_Factory(
      OrderPopupHandlerFactory module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatProvider> popupRepositoryProvider,
      Provider<DeviceStateProvider> popupStorageProvider,
      Provider<OrderPopupProvider> popupFormatterProvider,
      Provider<Language> languageProvider,
      Provider<OrderPopupNotifier> notifierProvider,
      Provider<TranslationRepository> translationsProvider,
      Provider<Clock> timeProvider,
      Provider<TemplateFormatter> popupEventsProvider,
      Provider<AnalyticsTracker> orderListProvider,
      Provider<CourierProvider> courierProvider,
      Provider<LocationTrackingProvider> locationTrackingProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.popupRepositoryProvider = popupRepositoryProvider;
    this.popupStorageProvider = popupStorageProvider;
    this.popupFormatterProvider = popupFormatterProvider;
    this.languageProvider = languageProvider;
    this.notifierProvider = notifierProvider;
    this.translationsProvider = translationsProvider;
    this.timeProvider = timeProvider;
    this.popupEventsProvider = popupEventsProvider;
    this.orderListProvider = orderListProvider;
    this.courierProvider = courierProvider;
    this.locationTrackingProvider = locationTrackingProvider;
  }

  public static OrderPopupHandler_Factory create(
      OrderPopupHandlerFactory module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatProvider> popupRepositoryProvider,
      Provider<DeviceStateProvider> popupStorageProvider,
      Provider<OrderPopupProvider> popupFormatterProvider,
      Provider<Language> languageProvider,
      Provider<OrderPopupNotifier> notifierProvider,
      Provider<TranslationRepository> translationsProvider,
      Provider<Clock> timeProvider,
      Provider<TemplateFormatter> popupEventsProvider,
      Provider<AnalyticsTracker> orderListProvider,
      Provider<CourierProvider> courierProvider,
      Provider<LocationTrackingProvider> locationTrackingProvider) {
    return new OrderPopupHandler_Factory(module, appConfigProvider, popupRepositoryProvider, popupStorageProvider, popupFormatterProvider, languageProvider, notifierProvider, translationsProvider, timeProvider, popupEventsProvider, orderListProvider, courierProvider, locationTrackingProvider);
  }

  /**
   * Every value is passed by position to createOrderPopupHandler, so this order must match that
   * method's parameters. A null result throws NullPointerException.
   */
  public static OrderPopupHandler newInstance(
      OrderPopupHandlerFactory module,
      AppConfigRepository config,
      CurrencyFormatProvider repository,
      DeviceStateProvider deviceStateProvider,
      OrderPopupProvider orderPopupProvider,
      Language language,
      OrderPopupNotifier systemNotificationsManager,
      TranslationRepository translations,
      Clock timeProvider,
      TemplateFormatter popupEvents,
      AnalyticsTracker analytics,
      CourierProvider courierProvider,
      LocationTrackingProvider locationTrackingProvider) {
    return Preconditions.checkNotNull(module.createOrderPopupHandler(config, repository, deviceStateProvider, orderPopupProvider, language, systemNotificationsManager, translations, timeProvider, popupEvents, analytics, courierProvider, locationTrackingProvider));
  }

  @Override
  public OrderPopupHandler get() {
    // All twelve Providers are resolved on each call in parameter order, and the module is asked
    // again each time.
    return newInstance(module, appConfigProvider.get(), popupRepositoryProvider.get(), popupStorageProvider.get(), popupFormatterProvider.get(), languageProvider.get(), notifierProvider.get(), translationsProvider.get(), timeProvider.get(), popupEventsProvider.get(), orderListProvider.get(), courierProvider.get(), locationTrackingProvider.get());
  }
}
