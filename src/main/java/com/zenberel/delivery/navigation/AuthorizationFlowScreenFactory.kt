package com.zenberel.delivery.navigation

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.RegistrationService
import com.zenberel.delivery.ui.authorization.marketing_settings.MarketingSettingsFragmentFactory
import com.zenberel.delivery.ui.authorization.number.NumberFragmentFactory
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormFragment
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FlowFragmentFactory
import com.zenberel.delivery.ui.authorization.verify.VerifyFragmentProvider
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowScreenContract
import ru.mibetec.model.shared.registration.VerificationSpec
import ru.mibetec.ui.account_security.flow.AccountSecurityFlowFragmentFactory
import ru.mibetec.ui.district.DistrictScreen

/**
 * The screens of the authorization flow, as AuthorizationFlowPresenter asks for them: the phone
 * number (loadRegistrationForm), the code (register), the registration form after a verified
 * phone (resendCode for form V1, verifyPhone for V2), the account security check (loadCities),
 * the marketing settings (loadSettings), the country choice (loadForm) and the work district that
 * a server asking for one has the new courier pick after registration (loadCountries).
 */
class AuthorizationFlowScreenFactory : RegistrationService {

    override fun loadForm(): Screen = SelectCountryFlowScreenContract()

    override fun verifyPhone(verificationSpec: VerificationSpec): Screen =
        RegistrationV2FlowFragmentFactory(verificationSpec)

    override fun register(
        version: RegistrationForm.Version,
        name: String,
        surname: String?,
        promotionAgreement: Boolean,
        verificationSpec: VerificationSpec
    ): Screen = VerifyFragmentProvider(version, name, surname, promotionAgreement, verificationSpec)

    override fun loadRegistrationForm(version: RegistrationForm.Version, b: Boolean): Screen =
        NumberFragmentFactory(version, b)

    override fun loadCities(): Screen = AccountSecurityFlowFragmentFactory()

    override fun loadCountries(): Screen = DistrictScreen()

    override fun loadSettings(): Screen = MarketingSettingsFragmentFactory()

    override fun resendCode(verificationSpec: VerificationSpec): Screen = RegistrationFormScreen(verificationSpec)

    private class RegistrationFormScreen(private val spec: VerificationSpec) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): RegistrationFormFragment =
            RegistrationFormFragment.newInstance(spec)
    }
}
