/*
 * Dagger factory that builds a DelayedCheckInPresenter by pulling one value from each of seven
 * providers and handing them, along with the module instance, to the module's createPresenter
 * method. create only stores the providers, so no presenter exists until get is called, and each
 * get call asks every provider again. If the module method returns null,
 * Preconditions.checkNotNull throws a NullPointerException instead of passing the null on.
 */
package com.zenberel.delivery.ui.checkin.delayed;

import com.zenberel.delivery.model.cod.CodPaymentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.clock.Clock;

import app.phone.di.PhoneFormatProvider;

import javax.inject.Provider;

import ru.mibetec.base.formatter.datetime.DateFormatter;

import ru.mibetec.base.resource.strings.Strings;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class DelayedCheckInPresenterFactory2 implements Factory {
  /**
   * Module whose createPresenter builds the presenter; this factory only gathers the arguments.
   */
  private final DelayedCheckInPresenterFactory module;

  /**
   * These providers are raw, so get casts each result, and a provider bound to the wrong type
   * fails there with ClassCastException.
   */
  private final Provider appConfigProvider;

  /**
   * Its value is cast to Clock and passed as the flow argument.
   */
  private final Provider flowProvider;

  private final Provider fragmentProvider;

  private final Provider phoneFormatterProvider;

  private final Provider codPaymentProviderProvider;

  private final Provider stringsProvider;

  private final Provider dateFormatterProvider;

  public DelayedCheckInPresenterFactory2(DelayedCheckInPresenterFactory module, Provider appConfigProvider, Provider flowProvider, Provider fragmentProvider, Provider phoneFormatterProvider, Provider codPaymentProviderProvider, Provider stringsProvider, Provider dateFormatterProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.flowProvider = flowProvider;
    this.fragmentProvider = fragmentProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
    this.codPaymentProviderProvider = codPaymentProviderProvider;
    this.stringsProvider = stringsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  /**
   * Wraps the constructor, so the provider order must match the constructor's parameter order.
   */
  public static DelayedCheckInPresenterFactory2 create(DelayedCheckInPresenterFactory module,
      Provider appConfigProvider, Provider flowProvider, Provider fragmentProvider,
      Provider phoneFormatterProvider, Provider codPaymentProviderProvider,
      Provider stringsProvider, Provider dateFormatterProvider) {
    return new DelayedCheckInPresenterFactory2(module, appConfigProvider, flowProvider, fragmentProvider, phoneFormatterProvider, codPaymentProviderProvider, stringsProvider, dateFormatterProvider);
  }

  public static DelayedCheckInPresenter newInstance(DelayedCheckInPresenterFactory instance,
      AppConfigRepository appConfig, Clock flow, DelayedCheckInFragment fragment,
      PhoneFormatProvider phoneFormatter, CodPaymentProvider codPaymentProvider, Strings strings,
      DateFormatter dateFormatter) {
    // The module result is null-checked here, so both get and direct callers of newInstance get
    // the same guarantee.
    return Preconditions.checkNotNull(instance.createPresenter(appConfig, flow, fragment, phoneFormatter, codPaymentProvider, strings, dateFormatter));
  }

  @Override
  public DelayedCheckInPresenter get() {
    // The providers are read left to right in the module method's parameter order, and each value
    // is cast to the declared parameter type.
    return newInstance(module, (AppConfigRepository) appConfigProvider.get(), (Clock) flowProvider.get(), (DelayedCheckInFragment) fragmentProvider.get(), (PhoneFormatProvider) phoneFormatterProvider.get(), (CodPaymentProvider) codPaymentProviderProvider.get(), (Strings) stringsProvider.get(), (DateFormatter) dateFormatterProvider.get());
  }
}
