/*
 * Supplies a RegistrationForm on each get() call by passing the RegistrationFormManager from its
 * provider to the module's provideRegistrationForm. checkNotNullFromProvides turns a null result
 * into a NullPointerException, so callers never receive a null form. The static
 * provideRegistrationForm lets code call the module path with a ready manager, and create only
 * forwards to the constructor.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationFormFactory implements Factory<RegistrationForm>
{
  public static RegistrationForm provideRegistrationForm(RegistrationStepPresentationModule instance, RegistrationFormManager registrationFormManager)
  {
    return (RegistrationForm) Preconditions.checkNotNullFromProvides(instance.provideRegistrationForm(registrationFormManager));
  }

  private final RegistrationStepPresentationModule module;
  private final Provider<RegistrationFormManager> registrationFormManagerProvider;

  public RegistrationFormFactory(RegistrationStepPresentationModule registrationStepPresentationModule, Provider<RegistrationFormManager> registrationFormManagerProvider)
  {
    this.module = registrationStepPresentationModule;
    this.registrationFormManagerProvider = registrationFormManagerProvider;
  }

  @Override
  public RegistrationForm get()
  {
    // The manager is fetched anew on every get() rather than at construction, so the provider is
    // not touched until a form is requested.
    return provideRegistrationForm(this.module, this.registrationFormManagerProvider.get());
  }

  public static RegistrationFormFactory create(RegistrationStepPresentationModule instance, Provider<RegistrationFormManager> registrationFormManagerProvider)
  {
    return new RegistrationFormFactory(instance, registrationFormManagerProvider);
  }

}
