/*
 * Wraps the module's provideRegistrationStepPresenter as a Dagger Factory. The constructor stores
 * five providers, and get() reads each once and passes the values through the static
 * providePresenter. The presenter takes both a RegistrationForm and a RegistrationStep, the same
 * types that RegistrationFormFactory and StepStructureFactory produce.
 */
package com.zenberel.delivery.ui.authorization.registration;

import app.abtesting.AbTestingProvider2;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;

/**
 * Creates a RegistrationStepPresenter from the form, step, AbTestingProvider2, app config and
 * strings. Nothing is cached between get() calls.
 */
public final class RegistrationStepPresenterFactory implements Factory<RegistrationStepPresenter>
{
  public static RegistrationStepPresenter providePresenter(RegistrationStepPresentationModule instance, RegistrationForm registrationForm, RegistrationStep registrationStep, AbTestingProvider2 abTestingProvider, AppConfigRepository appConfigRepository, Strings strings)
  {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // presenter never leaves this method.
    return (RegistrationStepPresenter) Preconditions.checkNotNullFromProvides(instance.provideRegistrationStepPresenter(registrationForm, registrationStep, abTestingProvider, appConfigRepository, strings));
  }

  private final RegistrationStepPresentationModule module;
  /**
   * Form and step come from separate providers. Whether the step belongs to that same form depends
   * on the providers supplied and is not checked here.
   */
  private final Provider<RegistrationForm> formProvider;
  private final Provider<RegistrationStep> stepProvider;
  private final Provider<AbTestingProvider2> abTestingProvider;
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;
  private final Provider<Strings> stringsProvider;

  /**
   * Stores the providers as given; no provider is called until get().
   */
  public RegistrationStepPresenterFactory(RegistrationStepPresentationModule registrationStepPresentationModule, Provider<RegistrationForm> registrationFormProvider, Provider<RegistrationStep> registrationStepProvider, Provider<AbTestingProvider2> abTestingProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<Strings> Strings1)
  {
    this.module = registrationStepPresentationModule;
    this.formProvider = registrationFormProvider;
    this.stepProvider = registrationStepProvider;
    this.abTestingProvider = abTestingProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.stringsProvider = Strings1;
  }

  @Override
  public RegistrationStepPresenter get()
  {
    // Providers are read in parameter order: form, step, AbTestingProvider2, app config, strings.
    // Each call to get() reads them again.
    return providePresenter(this.module, this.formProvider.get(), this.stepProvider.get(), this.abTestingProvider.get(), this.appConfigRepositoryProvider.get(), this.stringsProvider.get());
  }

  /**
   * Forwards its arguments unchanged to the constructor without reading any provider.
   */
  public static RegistrationStepPresenterFactory create(RegistrationStepPresentationModule instance, Provider<RegistrationForm> registrationFormProvider, Provider<RegistrationStep> registrationStepProvider, Provider<AbTestingProvider2> abTestingProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<Strings> Strings)
  {
    return new RegistrationStepPresenterFactory(instance, registrationFormProvider, registrationStepProvider, abTestingProvider, appConfigRepositoryProvider, Strings);
  }

}
