/*
 * Cicerone navigation screen that produces a fresh SelectCountryListFragment each time the router
 * opens it.
 */
package com.zenberel.delivery.ui.country.list

import androidx.fragment.app.FragmentFactory
import app.presenter.views.CountryPickerListener
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SelectCountryListScreen(
    private val coordinator: CountryPickerListener
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory) =
        SelectCountryListFragment.newInstance()
}
