/*
 * Describes the country-selection root screen for Cicerone navigation; every createFragment call
 * builds a fresh SelectCountryRootFragment through newInstance.
 */
package com.zenberel.delivery.ui.country.root

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.presenter.views.CountryInputListener

class SelectCountryRootFactory(private val coordinator: CountryInputListener) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = SelectCountryRootFragment.newInstance()
}
