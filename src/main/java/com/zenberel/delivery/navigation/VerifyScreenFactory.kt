/*
 * Builds the code entry screen for a repeated phone verification and keeps no state of its own.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.verify.VerificationSessionFactory
import com.zenberel.delivery.ui.authorization.verify.VerifyFragmentProvider
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * The code screen of a repeated phone verification: no code is filled in beforehand.
 */
class VerifyScreenFactory : VerificationSessionFactory {

    /**
     * phone and codeAlreadySent fill VerifyFragmentProvider's second and fourth arguments, the
     * third argument is null, and spec is passed through unchanged.
     */
    override fun create(
        formVersion: RegistrationForm.Version,
        phone: String,
        codeAlreadySent: Boolean,
        spec: VerificationSpec
    ): Screen = VerifyFragmentProvider(formVersion, phone, null, codeAlreadySent, spec)
}
