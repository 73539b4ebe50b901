/*
 * Registration and phone-verification steps, each returning a Cicerone Screen to navigate to
 * rather than the loaded data; the verification steps take a VerificationSpec.
 */
package com.zenberel.delivery.ui.authorization;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;

import ru.mibetec.model.shared.registration.VerificationSpec;

public interface RegistrationService {
  Screen loadForm();
  Screen verifyPhone(VerificationSpec verificationSpec);
  Screen register(
      RegistrationForm.Version version,
      String name,
      String surname,
      boolean promotionAgreement,
      VerificationSpec verificationSpec);
  Screen loadRegistrationForm(RegistrationForm.Version version, boolean b);
  Screen loadCities();
  Screen loadCountries();
  Screen loadSettings();
  Screen resendCode(VerificationSpec verificationSpec);
}
