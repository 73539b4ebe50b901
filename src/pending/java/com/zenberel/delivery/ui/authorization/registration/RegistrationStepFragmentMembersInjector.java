/*
 * Writes a RegistrationStep and a RegistrationForm directly into RegistrationStepFragment fields.
 * The two setters are independent, so the shown code imposes no order between them.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep;

public abstract class RegistrationStepFragmentMembersInjector
{
  public static void injectStep(RegistrationStepFragment registrationStepFragment, RegistrationStep registrationStep)
  {
    registrationStepFragment.step = registrationStep;
  }

  public static void injectForm(RegistrationStepFragment registrationStepFragment, RegistrationForm registrationForm)
  {
    registrationStepFragment.form = registrationForm;
  }
}
