/*
 * Builds the order batch details presenter from the module and twelve providers. get() reads every
 * provider once, in declaration order, and casts each value to the parameter type in the same
 * position. It passes them all to the static proxy, which calls the module's
 * provideOrderBatchDetailsPresenter and throws NullPointerException on a null result. The
 * constructor and create only store the providers, so nothing is resolved until get() runs, and
 * each get() call resolves them all again.
 */
package com.zenberel.delivery.ui.order_batch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.clipboard.MessageLogger;
import app.clock.Clock;
import app.format.TemplateFormatter;

import settings.AppSettings;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order.version_history.VersionHistoryService;
import ru.mibetec.model.order_batch.OrderBatchRepository;
import ru.mibetec.model.order_list.OrderListItemsContract;

public final class OrderBatchDetailsPresenterFactory implements Factory {
  private final OrderBatchDetailsModule module;

  /**
   * Its value is cast to OrderBatchDetailsFragment, the same fragment type that
   * OrderBatchDetailsDependencyFactory reads.
   */
  private final Provider fragmentProvider;

  private final Provider orderBatchProvider;

  private final Provider orderListProvider;

  private final Provider versionHistoryProvider;

  private final Provider appConfigProvider;

  /**
   * Cast in get() to MessageLogger and passed as the clipboard argument;
   * OrderBatchDetailsDependencyFactory yields a value of that type.
   */
  private final Provider presenterDependencyProvider;

  /**
   * Its value is cast to AppSettings in get().
   */
  private final Provider featureProvider;

  private final Provider dateTimeFormatterProvider;

  private final Provider currencyFormatterProvider;

  private final Provider stringsProvider;

  /**
   * Its value is cast to TemplateFormatter and passed as the router argument.
   */
  private final Provider routerProvider;

  /**
   * Its value is cast to Clock and passed as the analytics argument.
   */
  private final Provider analyticsProvider;

  /**
   * Every parameter is a raw Provider, so passing two in the wrong order still compiles. The
   * mix-up only shows when get() casts the values and throws ClassCastException.
   */
  public OrderBatchDetailsPresenterFactory(
      OrderBatchDetailsModule module,
      Provider fragmentProvider,
      Provider orderBatchProvider,
      Provider orderListProvider,
      Provider versionHistoryProvider,
      Provider appConfigProvider,
      Provider presenterDependencyProvider,
      Provider featureProvider,
      Provider dateTimeFormatterProvider,
      Provider currencyFormatterProvider,
      Provider stringsProvider,
      Provider routerProvider,
      Provider analyticsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.orderBatchProvider = orderBatchProvider;
    this.orderListProvider = orderListProvider;
    this.versionHistoryProvider = versionHistoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.presenterDependencyProvider = presenterDependencyProvider;
    this.featureProvider = featureProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.stringsProvider = stringsProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OrderBatchDetailsPresenter get() {
    // Arguments are evaluated left to right, so the providers are read in the order listed, and
    // one that throws stops the rest from being read.
    return provideOrderBatchDetailsPresenter(
        module,
        (OrderBatchDetailsFragment) fragmentProvider.get(),
        (OrderBatchRepository) orderBatchProvider.get(),
        (OrderListItemsContract) orderListProvider.get(),
        (VersionHistoryService) versionHistoryProvider.get(),
        (AppConfigRepository) appConfigProvider.get(),
        (MessageLogger) presenterDependencyProvider.get(),
        (AppSettings) featureProvider.get(),
        (DateFormatter) dateTimeFormatterProvider.get(),
        (CurrencyFormatUtils) currencyFormatterProvider.get(),
        (Strings) stringsProvider.get(),
        (TemplateFormatter) routerProvider.get(),
        (Clock) analyticsProvider.get());
  }

  /**
   * Takes its arguments in the same positions as the constructor and passes them straight through.
   */
  public static OrderBatchDetailsPresenterFactory create(
      OrderBatchDetailsModule module,
      Provider fragmentProvider,
      Provider orderBatchProvider,
      Provider orderListProvider,
      Provider versionHistoryProvider,
      Provider appConfigProvider,
      Provider presenterDependencyProvider,
      Provider featureProvider,
      Provider dateTimeFormatterProvider,
      Provider currencyFormatterProvider,
      Provider stringsProvider,
      Provider routerProvider,
      Provider analyticsProvider) {
    return new OrderBatchDetailsPresenterFactory(
        module,
        fragmentProvider,
        orderBatchProvider,
        orderListProvider,
        versionHistoryProvider,
        appConfigProvider,
        presenterDependencyProvider,
        featureProvider,
        dateTimeFormatterProvider,
        currencyFormatterProvider,
        stringsProvider,
        routerProvider,
        analyticsProvider);
  }

  /**
   * Proxies {@link OrderBatchDetailsModule#provideOrderBatchDetailsPresenter(OrderBatchDetailsFragment,
   * OrderBatchRepository, OrderListItemsContract, VersionHistoryService, AppConfigRepository, MessageLogger,
   * AppSettings, DateFormatter, CurrencyFormatUtils, Strings, TemplateFormatter, Clock)}.
   */
  public static OrderBatchDetailsPresenter provideOrderBatchDetailsPresenter(
      OrderBatchDetailsModule instance,
      OrderBatchDetailsFragment fragment,
      OrderBatchRepository orderBatchRepository,
      OrderListItemsContract orderListItemsContract,
      VersionHistoryService versionHistoryService,
      AppConfigRepository appConfigRepository,
      MessageLogger clipboard,
      AppSettings appSettings,
      DateFormatter dateFormatter,
      CurrencyFormatUtils currencyFormatUtils,
      Strings strings,
      TemplateFormatter router,
      Clock analytics) {
    // A null result from the module throws NullPointerException here, so get() never returns null.
    return Preconditions.checkNotNull(
        instance.provideOrderBatchDetailsPresenter(
            fragment,
            orderBatchRepository,
            orderListItemsContract,
            versionHistoryService,
            appConfigRepository,
            clipboard,
            appSettings,
            dateFormatter,
            currencyFormatUtils,
            strings,
            router,
            analytics));
  }
}
