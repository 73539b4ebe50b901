/*
 * Builds a NumberPresenter on demand for Dagger. The factory holds the module and one Provider per
 * dependency. Each get() call pulls a value from every provider and hands them to the module's
 * providePhonePresenter through the static provideNumberPresenter. The static method can also be
 * called directly with ready values, which skips the providers. The class keeps no presenter of
 * its own, so whether repeated get() calls return the same presenter depends only on the module
 * and providers it was given.
 */
package com.zenberel.delivery.ui.authorization.number;

import app.marketing.MarketingSettings;

import app.phone.di.PhoneFormatProvider;

import com.zenberel.delivery.model.registration.RegistrationProvider;
import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class NumberPresenterFactory implements Factory<NumberPresenter>
{
  /**
   * checkNotNull throws NullPointerException if the module method returns null, so a
   * null presenter never reaches a caller.
   */
  public static NumberPresenter provideNumberPresenter(NumberPresentationModule instance, NumberFragment numberFragment, AppConfigRepository appConfigRepository, PhoneFormatProvider phoneFormatter, RegistrationFormManager registrationFormManager, RegistrationProvider authorizationProvider, MarketingSettings marketingSettings, Strings strings)
  {
    // The module method takes the same seven values in the same order as this method. Their types
    // are all distinct, so a reordering mistake fails to compile.
    return Preconditions.checkNotNull(instance.providePhonePresenter(numberFragment, appConfigRepository, phoneFormatter, registrationFormManager, authorizationProvider, marketingSettings, strings));
  }

  private final NumberPresentationModule module;
  /**
   * One provider per presenter dependency; each is read once per get() call and never at
   * construction.
   */
  private final Provider<NumberFragment> fragmentProvider;
  private final Provider<AppConfigRepository> appConfigProvider;
  private final Provider<PhoneFormatProvider> phoneProvider;
  private final Provider<RegistrationFormManager> registrationFormProvider;
  private final Provider<RegistrationProvider> registrationProvider;
  private final Provider<MarketingSettings> marketingSettingsProvider;
  private final Provider<Strings> stringsProvider;

  public NumberPresenterFactory(NumberPresentationModule numberPresentationModule, Provider<NumberFragment> numberFragmentProvider, Provider<AppConfigRepository> appConfigProvider, Provider<PhoneFormatProvider> phoneProvider, Provider<RegistrationFormManager> registrationFormProvider, Provider<RegistrationProvider> authorizationProvider, Provider<MarketingSettings> marketingSettingsProvider, Provider<Strings> Strings1)
  {
    this.module = numberPresentationModule;
    this.fragmentProvider = numberFragmentProvider;
    this.appConfigProvider = appConfigProvider;
    this.phoneProvider = phoneProvider;
    this.registrationFormProvider = registrationFormProvider;
    // The constructor's authorizationProvider argument ends up here, in the field for
    // RegistrationProvider values.
    this.registrationProvider = authorizationProvider;
    this.marketingSettingsProvider = marketingSettingsProvider;
    this.stringsProvider = Strings1;
  }

  @Override
  public NumberPresenter get()
  {
    // Providers are read left to right in parameter order, so any side effects of a provider's
    // get() happen in that order before the module runs.
    return provideNumberPresenter(this.module, this.fragmentProvider.get(), this.appConfigProvider.get(), this.phoneProvider.get(), this.registrationFormProvider.get(), this.registrationProvider.get(), this.marketingSettingsProvider.get(), this.stringsProvider.get());
  }

  /**
   * Forwards its arguments unchanged to the constructor; no provider is called yet.
   */
  public static NumberPresenterFactory create(NumberPresentationModule instance, Provider<NumberFragment> numberFragmentProvider, Provider<AppConfigRepository> appConfigProvider, Provider<PhoneFormatProvider> phoneProvider, Provider<RegistrationFormManager> registrationFormProvider, Provider<RegistrationProvider> authorizationProvider, Provider<MarketingSettings> marketingSettingsProvider, Provider<Strings> Strings)
  {
    return new NumberPresenterFactory(instance, numberFragmentProvider, appConfigProvider, phoneProvider, registrationFormProvider, authorizationProvider, marketingSettingsProvider, Strings);
  }

}
