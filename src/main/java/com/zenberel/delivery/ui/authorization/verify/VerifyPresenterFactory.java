/*
 * Dagger factory that assembles the verification presenter by passing nine dependencies to
 * VerifyPresentationModule.provideVerifyPresenter. Each constructor argument is a raw Provider
 * kept in a field. get() reads every provider once per call, casts each result to the parameter
 * type at the matching position and forwards to the static provide, which rejects a null result.
 * Generated component code can instead call create to build the factory, or call provide with
 * ready instances.
 */
package com.zenberel.delivery.ui.authorization.verify;

import app.clock.Clock;
import app.phone.di.PhoneFormatProvider;

import com.zenberel.delivery.model.registration.RegistrationProvider2;
import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import otp.OneTimePasswordProvider;

import javax.inject.Provider;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class VerifyPresenterFactory implements Factory {
   private final VerifyPresentationModule module;
   private final Provider appConfigProvider;
   /**
    * Despite its name, whatever this provider yields is cast to Clock and passed as the clock
    * argument.
    */
   private final Provider routerProvider;
   private final Provider fragmentProvider;
   private final Provider registrationFormProvider;
   private final Provider registrationProvider;
   private final Provider resourceStringsProvider;
   private final Provider dateTimeFormatterProvider;
   private final Provider phoneFormatterProvider;
   /**
    * Its value is cast to OneTimePasswordProvider and passed as the last argument of
    * provideVerifyPresenter.
    */
   private final Provider analyticsProvider;

   /**
    * Arguments are stored exactly as given and create passes them in this same order; because
    * every parameter has the raw Provider type, swapping two of them compiles but feeds the wrong
    * dependency.
    */
   public VerifyPresenterFactory(VerifyPresentationModule module, Provider appConfigProvider, Provider routerProvider, Provider fragmentProvider, Provider registrationFormProvider, Provider registrationProvider, Provider resourceStringsProvider, Provider dateTimeFormatterProvider, Provider phoneFormatterProvider, Provider analyticsProvider) {
      this.module = module;
      this.appConfigProvider = appConfigProvider;
      this.routerProvider = routerProvider;
      this.fragmentProvider = fragmentProvider;
      this.registrationFormProvider = registrationFormProvider;
      this.registrationProvider = registrationProvider;
      this.resourceStringsProvider = resourceStringsProvider;
      this.dateTimeFormatterProvider = dateTimeFormatterProvider;
      this.phoneFormatterProvider = phoneFormatterProvider;
      this.analyticsProvider = analyticsProvider;
   }

   public static VerifyPresenterFactory create(VerifyPresentationModule module, Provider appConfigProvider, Provider routerProvider, Provider fragmentProvider, Provider registrationFormProvider, Provider registrationProvider, Provider resourceStringsProvider, Provider dateTimeFormatterProvider, Provider phoneFormatterProvider, Provider analyticsProvider) {
      return new VerifyPresenterFactory(module, appConfigProvider, routerProvider, fragmentProvider, registrationFormProvider, registrationProvider, resourceStringsProvider, dateTimeFormatterProvider, phoneFormatterProvider, analyticsProvider);
   }

   public static VerifyPresenter provide(VerifyPresentationModule module, AppConfigRepository appConfigRepository, Clock clock, VerifyFragment fragment, RegistrationFormManager registrationFormManager, RegistrationProvider2 registrationProvider, Strings strings, DateFormatter dateFormatter, PhoneFormatProvider phoneFormatProvider, OneTimePasswordProvider oneTimePasswordProvider) {
      // Preconditions.checkNotNull throws a NullPointerException when the module returns null, so
      // callers never receive null.
      return Preconditions.checkNotNull(module.provideVerifyPresenter(appConfigRepository, clock, fragment, registrationFormManager, registrationProvider, strings, dateFormatter, phoneFormatProvider, oneTimePasswordProvider));
   }

   @Override
   public VerifyPresenter get() {
      // Fresh values are pulled on each call, so whether one presenter is shared depends on the
      // providers and the module, not on this factory; a provider yielding the wrong type fails
      // here with ClassCastException.
      return provide(this.module, (AppConfigRepository)this.appConfigProvider.get(), (Clock)this.routerProvider.get(), (VerifyFragment)this.fragmentProvider.get(), (RegistrationFormManager)this.registrationFormProvider.get(), (RegistrationProvider2)this.registrationProvider.get(), (Strings)this.resourceStringsProvider.get(), (DateFormatter)this.dateTimeFormatterProvider.get(), (PhoneFormatProvider)this.phoneFormatterProvider.get(), (OneTimePasswordProvider)this.analyticsProvider.get());
   }
}
