/*
 * Builds a ContractDetailsItemMapper on demand by pulling one dependency from each of six
 * providers and handing them to ContractDetailsModule.createViewItemMapper. The create method only
 * wires the providers into a new factory, so nothing is resolved until get() runs. Each get() call
 * resolves every provider again and asks the module for a result, so this factory caches nothing
 * itself. A null result from the module is rejected by Preconditions.checkNotNull.
 */
package com.zenberel.delivery.ui.contract.details;

import app.format.TemplateFormatter;

import app.resources2.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class ContractDetailsFormatter_Factory implements Factory<ContractDetailsItemMapper> {
  private final ContractDetailsModule module;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<DateFormatter> dateTimeFormatterProvider;

  /**
   * Despite its name this supplies a TemplateFormatter, which goes to the module method as its
   * fifth argument.
   */
  private final Provider<TemplateFormatter> localeProvider;

  /**
   * Despite its name this supplies an AnalyticsTracker, which goes to the module method as its
   * last argument.
   */
  private final Provider<AnalyticsTracker> dateFormatProvider;

  public ContractDetailsFormatter_Factory(ContractDetailsModule module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<Strings> stringsProvider, Provider<DateFormatter> dateTimeFormatterProvider,
      Provider<TemplateFormatter> localeProvider, Provider<AnalyticsTracker> dateFormatProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.stringsProvider = stringsProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.localeProvider = localeProvider;
    this.dateFormatProvider = dateFormatProvider;
  }

  public static ContractDetailsFormatter_Factory create(ContractDetailsModule module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<Strings> stringsProvider, Provider<DateFormatter> dateTimeFormatterProvider,
      Provider<TemplateFormatter> localeProvider, Provider<AnalyticsTracker> dateFormatProvider) {
    return new ContractDetailsFormatter_Factory(module, appConfigProvider, currencyFormatUtilsProvider, stringsProvider, dateTimeFormatterProvider, localeProvider, dateFormatProvider);
  }

  public static ContractDetailsItemMapper newInstance(ContractDetailsModule module,
      AppConfigRepository appConfigRepository, CurrencyFormatUtils currencyFormatUtils,
      Strings strings, DateFormatter dateTimeFormatter, TemplateFormatter locale, AnalyticsTracker dateFormat) {
    // The argument order must match createViewItemMapper; a null return throws here instead of
    // reaching callers.
    return Preconditions.checkNotNull(module.createViewItemMapper(appConfigRepository, currencyFormatUtils, strings, dateTimeFormatter, locale, dateFormat));
  }

  @Override
  public ContractDetailsItemMapper get() {
    // Providers are read in field order, once per call, so a provider that returns new objects
    // gives each mapper its own.
    return newInstance(module, appConfigProvider.get(), currencyFormatUtilsProvider.get(), stringsProvider.get(), dateTimeFormatterProvider.get(), localeProvider.get(), dateFormatProvider.get());
  }
}
