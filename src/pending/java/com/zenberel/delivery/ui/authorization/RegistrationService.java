package com.zenberel.delivery.ui.authorization;

import domain.AddressSelectionInteractor;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;

import ru.mibetec.model.shared.registration.VerificationSpec;

/**
 * Registration and lookup calls used by the authorization flow. Each returns an
 * AddressSelectionInteractor instead of a plain result.
 */
public interface RegistrationService {
  AddressSelectionInteractor loadForm();
  AddressSelectionInteractor verifyPhone(VerificationSpec verificationSpec);
  AddressSelectionInteractor register(
      RegistrationForm.Version version,
      String name,
      String surname,
      boolean promotionAgreement,
      VerificationSpec verificationSpec);
  AddressSelectionInteractor loadRegistrationForm(RegistrationForm.Version version, boolean b);
  AddressSelectionInteractor loadCities();
  AddressSelectionInteractor loadCountries();
  AddressSelectionInteractor loadSettings();
  AddressSelectionInteractor resendCode(VerificationSpec verificationSpec);
}
