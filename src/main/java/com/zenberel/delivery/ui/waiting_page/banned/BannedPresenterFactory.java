/*
 * Builds BannedPresenter instances from a BannedPresenterProvider module and one Provider for each
 * presenter dependency. The constructor and create only store references, and nothing is resolved
 * until get() runs. On each get(), every provider is read and the values go to the static
 * provideBannedPresenter. That method delegates to module.createPresenter and rejects a null
 * result through Preconditions.checkNotNull.
 */
package com.zenberel.delivery.ui.waiting_page.banned;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.waiting_page.WaitingPageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

public final class BannedPresenterFactory implements Factory<BannedPresenter> {
  /**
   * This is a module object, not a Provider, so the same instance builds every presenter that
   * get() returns.
   */
  private final BannedPresenterProvider module;
  
  private final Provider<AppConfigRepository> appConfigProvider;
  
  private final Provider<CurrencyFormatUtils> currencyFormatterProvider;
  
  private final Provider<DateFormatter> dateTimeFormatterProvider;
  
  private final Provider<Strings> stringsProvider;
  
  private final Provider<WaitingPageService> waitingPageProvider;
  
  private final Provider<BannedRouter> routerProvider;
  
  /**
   * Supplies the cicerone Router passed to createPresenter as messageRouter, alongside the
   * BannedRouter from routerProvider.
   */
  private final Provider<Router> messageProvider;
  
  private final Provider<CourierProvider> courierProvider;
  
  public BannedPresenterFactory(BannedPresenterProvider module,
      Provider<AppConfigRepository> appConfigProvider, 
      Provider<CurrencyFormatUtils> currencyFormatterProvider, 
      Provider<DateFormatter> dateTimeFormatterProvider, Provider<Strings> stringsProvider, 
      Provider<WaitingPageService> waitingPageProvider, 
      Provider<BannedRouter> routerProvider, 
      Provider<Router> messageProvider, 
      Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.stringsProvider = stringsProvider;
    this.waitingPageProvider = waitingPageProvider;
    this.routerProvider = routerProvider;
    this.messageProvider = messageProvider;
    this.courierProvider = courierProvider;
  }

  /**
   * Static so callers that already hold resolved dependencies can build a presenter without
   * Provider wrappers; it adds only the null check on top of module.createPresenter.
   */
  public static BannedPresenter provideBannedPresenter(
      BannedPresenterProvider module, AppConfigRepository appConfigRepository,
      CurrencyFormatUtils currencyFormatUtils, DateFormatter dateFormatter,
      Strings strings, WaitingPageService waitingPageService, BannedRouter router,
      Router messageRouter, CourierProvider courierProvider) {
    // Preconditions.checkNotNull throws NullPointerException if createPresenter returns null, so a
    // null never reaches the injection site.
    return Preconditions.checkNotNull((module.createPresenter(
        appConfigRepository, 
        currencyFormatUtils, 
        dateFormatter, 
        strings, 
        waitingPageService, 
        router, 
        messageRouter, 
        courierProvider)));
  }

  /**
   * Same as calling the constructor: it stores the providers without calling get() on any of them.
   */
  public static BannedPresenterFactory create(BannedPresenterProvider module,
      Provider<AppConfigRepository> appConfigProvider, 
      Provider<CurrencyFormatUtils> currencyFormatterProvider, 
      Provider<DateFormatter> dateTimeFormatterProvider, Provider<Strings> stringsProvider, 
      Provider<WaitingPageService> waitingPageProvider, 
      Provider<BannedRouter> routerProvider, 
      Provider<Router> messageProvider, 
      Provider<CourierProvider> courierProvider) {
    return new BannedPresenterFactory(
        module, 
        appConfigProvider, 
        currencyFormatterProvider, 
        dateTimeFormatterProvider, 
        stringsProvider, 
        waitingPageProvider, 
        routerProvider, 
        messageProvider, 
        courierProvider);
  }

  @Override
  public BannedPresenter get() {
    // Each Provider.get() is called once per invocation, so the scoping of the bound types decides
    // whether presenters share dependency instances or receive fresh ones.
    return provideBannedPresenter(
        module, 
        appConfigProvider.get(), 
        currencyFormatterProvider.get(), 
        dateTimeFormatterProvider.get(), 
        stringsProvider.get(), 
        waitingPageProvider.get(), 
        routerProvider.get(), 
        messageProvider.get(), 
        courierProvider.get());
  }
}
