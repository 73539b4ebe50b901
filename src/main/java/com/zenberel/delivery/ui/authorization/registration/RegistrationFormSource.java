/*
 * Supplies navigation screens for the registration form: one to load it and one to verify a phone
 * number for a given form version, spec and callback.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;

import ru.mibetec.model.shared.registration.VerificationSpec;

public interface RegistrationFormSource {
    com.github.terrakok.cicerone.Screen loadForm();

    com.github.terrakok.cicerone.Screen requestVerification(RegistrationForm.Version version, String phone, VerificationSpec verificationSpec, kotlin.jvm.functions.Function0 callback);
}
