/*
 * Produces a RegistrationStep for a RegistrationStepFragment by handing the fragment and a
 * RegistrationForm to the module's provideRegistrationStep. get() pulls both from their providers
 * on every call. checkNotNullFromProvides turns a null result from the module into a
 * NullPointerException. Because the fragment is an input, its provider must be able to supply a
 * fragment instance before a step can be built.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StepStructureFactory implements Factory<RegistrationStep>
{
  public static RegistrationStep provideStepStructure(RegistrationStepPresentationModule instance, RegistrationStepFragment registrationStepFragment, RegistrationForm registrationForm)
  {
    return (RegistrationStep) Preconditions.checkNotNullFromProvides(instance.provideRegistrationStep(registrationStepFragment, registrationForm));
  }

  private final RegistrationStepPresentationModule module;
  private final Provider<RegistrationStepFragment> fragmentProvider;
  private final Provider<RegistrationForm> formProvider;

  public StepStructureFactory(RegistrationStepPresentationModule registrationStepPresentationModule, Provider<RegistrationStepFragment> registrationStepFragmentProvider, Provider<RegistrationForm> registrationFormProvider)
  {
    this.module = registrationStepPresentationModule;
    this.fragmentProvider = registrationStepFragmentProvider;
    this.formProvider = registrationFormProvider;
  }

  @Override
  public RegistrationStep get()
  {
    // The fragment is read before the form; both are fetched fresh on each call and nothing is
    // cached.
    return provideStepStructure(this.module, this.fragmentProvider.get(), this.formProvider.get());
  }

  public static StepStructureFactory create(RegistrationStepPresentationModule instance, Provider<RegistrationStepFragment> registrationStepFragmentProvider, Provider<RegistrationForm> registrationFormProvider)
  {
    return new StepStructureFactory(instance, registrationStepFragmentProvider, registrationFormProvider);
  }

}
