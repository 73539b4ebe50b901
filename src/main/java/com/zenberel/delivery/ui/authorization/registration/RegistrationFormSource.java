package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;

import ru.mibetec.model.shared.registration.VerificationSpec;

/**
 * Supplies the form and verification requests to the presenter.
 */
public interface RegistrationFormSource {
    a5.n_2 loadForm();

    a5.n_2 requestVerification(RegistrationForm.Version version, String phone, VerificationSpec verificationSpec, wi.a_2 callback);
}
