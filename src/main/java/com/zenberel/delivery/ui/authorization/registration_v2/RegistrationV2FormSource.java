package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;

import ru.mibetec.model.shared.registration.VerificationSpec;

/**
 * Each step getter takes the index of a step. requestVerification has the same signature as in
 * RegistrationFormSource.
 */
public interface RegistrationV2FormSource {
    a5.n_2 getStepDescription(int index);

    a5.n_2 getStepError(int index);

    a5.n_2 getStepHint(int index);

    a5.n_2 getStepTitle(int index);

    a5.n_2 getSubmitAction();

    a5.n_2 loadForm();

    a5.n_2 requestVerification(RegistrationForm.Version version, String phone, VerificationSpec verificationSpec, wi.a_2 callback);
}
