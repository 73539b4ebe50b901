package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormSource
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowScreen
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowScreenContract
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * The screens the registration form opens: the country choice, and the verification of a changed
 * phone number, which calls back when it is done.
 */
class RegistrationScreenFactory : RegistrationFormSource {

    override fun loadForm(): Screen = SelectCountryFlowScreenContract()

    override fun requestVerification(
        version: RegistrationForm.Version,
        phone: String,
        verificationSpec: VerificationSpec,
        callback: Function0<*>
    ): Screen = RetryVerifyPhoneFlowScreen(version, phone, verificationSpec) { callback() }
}
