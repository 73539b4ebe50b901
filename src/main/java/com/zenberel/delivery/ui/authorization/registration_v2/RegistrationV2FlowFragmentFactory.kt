/*
 * Cicerone screen that holds a VerificationSpec and, when navigation needs the fragment, builds a
 * RegistrationV2FlowFragment from that spec without using the supplied FragmentFactory.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.model.shared.registration.VerificationSpec

internal class RegistrationV2FlowFragmentFactory(
    private val spec: VerificationSpec
) : FragmentScreen {

    override fun createFragment(fragmentFactory: FragmentFactory): RegistrationV2FlowFragment {
        return RegistrationV2FlowFragment.newInstance(spec)
    }
}
