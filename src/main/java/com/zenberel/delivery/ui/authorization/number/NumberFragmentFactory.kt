/*
 * Cicerone screen that builds a NumberFragment for a given registration form version and
 * back-stack flag; createFragment ignores the passed FragmentFactory and calls
 * NumberFragment.newInstance.
 */
package com.zenberel.delivery.ui.authorization.number

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm

class NumberFragmentFactory(
    private val formVersion: RegistrationForm.Version,
    private val addToBackStack: Boolean
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): NumberFragment {
        return NumberFragment.newInstance(formVersion, addToBackStack)
    }
}
