package com.zenberel.delivery.ui.authorization.verify;

import interactor.AddressSelectionInteractor;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;

import ru.mibetec.model.shared.registration.VerificationSpec;

/**
 * Creates the interactor for one verification of the given phone under the given form version;
 * codeAlreadySent is passed through unchanged.
 */
public interface VerificationSessionFactory {
    AddressSelectionInteractor create(RegistrationForm.Version formVersion, String phone, boolean codeAlreadySent, VerificationSpec spec);
}
