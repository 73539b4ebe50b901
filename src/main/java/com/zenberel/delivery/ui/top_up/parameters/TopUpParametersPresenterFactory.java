package com.zenberel.delivery.ui.top_up.parameters;

import app.abtesting.AbTestingProvider2;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

/**
 * Dagger factory that builds a TopUpParametersPresenter from the module and seven
 * provider-supplied dependencies. get() casts each provider's value to the type the module expects
 * and hands them to the static providePresenter. That method calls the module's providePresenter
 * and throws via Preconditions.checkNotNull if the module returns null. create is a static
 * counterpart of the constructor with the same argument order.
 */
public final class TopUpParametersPresenterFactory implements Factory {
  /**
   * Used directly rather than through a provider; its providePresenter builds the presenter from
   * the resolved arguments.
   */
  private final TopUpParametersPresentationModule module;

  private final javax.inject.Provider fragmentProvider;

  /**
   * Its value is cast to AbTestingProvider2 in get() and fills the abTestingProvider argument.
   */
  private final javax.inject.Provider paymentMethodProvider;

  /**
   * Its value is cast to AppConfigRepository and passed as the appConfigRepository argument.
   */
  private final javax.inject.Provider appConfigProvider;

  private final javax.inject.Provider currencyFormatProvider;

  private final javax.inject.Provider stringsProvider;

  private final javax.inject.Provider courierProvider;

  private final javax.inject.Provider profileSettingsProvider;

  /**
   * All providers share the type javax.inject.Provider, so swapped arguments still compile. The mistake only
   * shows as a ClassCastException in get().
   */
  public TopUpParametersPresenterFactory(
      TopUpParametersPresentationModule module,
      javax.inject.Provider fragmentProvider,
      javax.inject.Provider paymentMethodProvider,
      javax.inject.Provider appConfigProvider,
      javax.inject.Provider currencyFormatProvider,
      javax.inject.Provider stringsProvider,
      javax.inject.Provider courierProvider,
      javax.inject.Provider profileSettingsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.paymentMethodProvider = paymentMethodProvider;
    this.appConfigProvider = appConfigProvider;
    this.currencyFormatProvider = currencyFormatProvider;
    this.stringsProvider = stringsProvider;
    this.courierProvider = courierProvider;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  public static TopUpParametersPresenterFactory create(
      TopUpParametersPresentationModule module,
      javax.inject.Provider fragmentProvider,
      javax.inject.Provider paymentMethodProvider,
      javax.inject.Provider appConfigProvider,
      javax.inject.Provider currencyFormatProvider,
      javax.inject.Provider stringsProvider,
      javax.inject.Provider courierProvider,
      javax.inject.Provider profileSettingsProvider) {
    return new TopUpParametersPresenterFactory(
        module,
        fragmentProvider,
        paymentMethodProvider,
        appConfigProvider,
        currencyFormatProvider,
        stringsProvider,
        courierProvider,
        profileSettingsProvider);
  }

  /**
   * Forwards the arguments in the same order as the module's providePresenter parameters; a null
   * return throws NullPointerException from checkNotNull instead of reaching the caller.
   */
  public static TopUpParametersPresenter providePresenter(
      TopUpParametersPresentationModule module,
      TopUpParametersFragment fragment,
      AbTestingProvider2 abTestingProvider,
      AppConfigRepository appConfigRepository,
      CurrencyFormatUtils currencyFormatUtils,
      Strings strings,
      CourierProvider courierProvider,
      ProfileSettingsProvider profileSettingsProvider) {
    return Preconditions.checkNotNull(
        module.providePresenter(
            fragment,
            abTestingProvider,
            appConfigRepository,
            currencyFormatUtils,
            strings,
            courierProvider,
            profileSettingsProvider));
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in declaration order,
   * from the fragment first to the profile settings last, and all seven are queried again on every
   * call.
   */
  @Override
  public TopUpParametersPresenter get() {
    return providePresenter(
        module,
        (TopUpParametersFragment) fragmentProvider.get(),
        (AbTestingProvider2) paymentMethodProvider.get(),
        (AppConfigRepository) appConfigProvider.get(),
        (CurrencyFormatUtils) currencyFormatProvider.get(),
        (Strings) stringsProvider.get(),
        (CourierProvider) courierProvider.get(),
        (ProfileSettingsProvider) profileSettingsProvider.get());
  }
}
