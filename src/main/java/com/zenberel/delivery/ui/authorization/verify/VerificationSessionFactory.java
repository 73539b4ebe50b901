/*
 * Contract for building the Cicerone navigation Screen of a verification session from form
 * version, phone, whether a code was already sent, and a VerificationSpec.
 */
package com.zenberel.delivery.ui.authorization.verify;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;

import ru.mibetec.model.shared.registration.VerificationSpec;

public interface VerificationSessionFactory {
    Screen create(RegistrationForm.Version formVersion, String phone, boolean codeAlreadySent, VerificationSpec spec);
}
