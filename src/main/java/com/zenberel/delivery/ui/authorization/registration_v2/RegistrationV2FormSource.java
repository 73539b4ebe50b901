/*
 * Supplies navigation screens for the v2 registration flow: per-step description, error, hint and
 * title screens chosen by index, a submit action, the form loader and the phone verification
 * request. The valid index range is not defined here and is left to each implementation.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;

import ru.mibetec.model.shared.registration.VerificationSpec;

public interface RegistrationV2FormSource {
    com.github.terrakok.cicerone.Screen getStepDescription(int index);

    com.github.terrakok.cicerone.Screen getStepError(int index);

    com.github.terrakok.cicerone.Screen getStepHint(int index);

    com.github.terrakok.cicerone.Screen getStepTitle(int index);

    com.github.terrakok.cicerone.Screen getSubmitAction();

    com.github.terrakok.cicerone.Screen loadForm();

    com.github.terrakok.cicerone.Screen requestVerification(RegistrationForm.Version version, String phone, VerificationSpec verificationSpec, kotlin.jvm.functions.Function0 callback);
}
