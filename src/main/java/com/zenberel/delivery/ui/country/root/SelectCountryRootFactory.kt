package com.zenberel.delivery.ui.country.root

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as d_2
import app.presenter.views.CountryInputListener

class SelectCountryRootFactory(private val coordinator: CountryInputListener) : d_2 {
    /**
     * Returns a new fragment on every call, built without the given FragmentFactory.
     */
    override fun createFragment(factory: FragmentFactory) = SelectCountryRootFragment.newInstance()
}
