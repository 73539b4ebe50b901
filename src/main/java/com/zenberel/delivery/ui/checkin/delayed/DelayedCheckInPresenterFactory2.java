package com.zenberel.delivery.ui.checkin.delayed;

import com.zenberel.delivery.model.cod.CodPaymentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.clock.Clock;

import app.phone.di.PhoneFormatProvider;

import qi.a_2;

import ru.mibetec.base.formatter.datetime.DateFormatter;

import ru.mibetec.base.resource.strings.Strings;

import ru.mibetec.model.appconfig.AppConfigRepository;

/**
 * Builds a DelayedCheckInPresenter by passing each provider's value to the module's
 * createPresenter.
 */
public final class DelayedCheckInPresenterFactory2 implements Factory {
  private final DelayedCheckInPresenterFactory module;

  private final a_2 appConfigProvider;

  private final a_2 flowProvider;

  private final a_2 fragmentProvider;

  private final a_2 phoneFormatterProvider;

  private final a_2 codPaymentProviderProvider;

  private final a_2 stringsProvider;

  private final a_2 dateFormatterProvider;

  /**
   * The providers are only stored here. None of them is read until get is called.
   */
  public DelayedCheckInPresenterFactory2(DelayedCheckInPresenterFactory module, a_2 appConfigProvider, a_2 flowProvider, a_2 fragmentProvider, a_2 phoneFormatterProvider, a_2 codPaymentProviderProvider, a_2 stringsProvider, a_2 dateFormatterProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.flowProvider = flowProvider;
    this.fragmentProvider = fragmentProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
    this.codPaymentProviderProvider = codPaymentProviderProvider;
    this.stringsProvider = stringsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  public static DelayedCheckInPresenterFactory2 create(DelayedCheckInPresenterFactory module,
      a_2 appConfigProvider, a_2 flowProvider, a_2 fragmentProvider,
      a_2 phoneFormatterProvider, a_2 codPaymentProviderProvider,
      a_2 stringsProvider, a_2 dateFormatterProvider) {
    return new DelayedCheckInPresenterFactory2(module, appConfigProvider, flowProvider, fragmentProvider, phoneFormatterProvider, codPaymentProviderProvider, stringsProvider, dateFormatterProvider);
  }

  /**
   * Static form for callers that already hold resolved values, so they need no provider wrappers.
   * The presenter passes through Preconditions.e before it is returned.
   */
  public static DelayedCheckInPresenter newInstance(DelayedCheckInPresenterFactory instance,
      AppConfigRepository appConfig, Clock flow, DelayedCheckInFragment fragment,
      PhoneFormatProvider phoneFormatter, CodPaymentProvider codPaymentProvider, Strings strings,
      DateFormatter dateFormatter) {
    return Preconditions.e(instance.createPresenter(appConfig, flow, fragment, phoneFormatter, codPaymentProvider, strings, dateFormatter));
  }

  @Override
  public DelayedCheckInPresenter get() {
    // Each call reads every provider once, in parameter order, and casts the result. A provider
    // that yields another type throws ClassCastException here.
    return newInstance(module, (AppConfigRepository) appConfigProvider.get(), (Clock) flowProvider.get(), (DelayedCheckInFragment) fragmentProvider.get(), (PhoneFormatProvider) phoneFormatterProvider.get(), (CodPaymentProvider) codPaymentProviderProvider.get(), (Strings) stringsProvider.get(), (DateFormatter) dateFormatterProvider.get());
  }
}
