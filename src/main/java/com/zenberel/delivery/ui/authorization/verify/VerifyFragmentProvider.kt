/*
 * A navigation screen for phone verification that holds its arguments and hands them to
 * VerifyFragment.newInstance when the router builds the fragment.
 */
package com.zenberel.delivery.ui.authorization.verify

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import ru.mibetec.model.shared.registration.VerificationSpec

class VerifyFragmentProvider(
    private val formVersion: RegistrationForm.Version,
    private val phoneNumber: String,
    private val code: String?,
    private val allowSkip: Boolean,
    private val spec: VerificationSpec
) : FragmentScreen {

    /**
     * The given FragmentFactory goes unused; every call builds a fresh fragment from the stored
     * values.
     */
    override fun createFragment(factory: FragmentFactory): VerifyFragment {
        return VerifyFragment.newInstance(formVersion, phoneNumber, code, allowSkip, spec)
    }
}
