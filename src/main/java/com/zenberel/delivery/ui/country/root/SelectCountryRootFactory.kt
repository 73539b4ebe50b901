package com.zenberel.delivery.ui.country.root

import androidx.fragment.app.FragmentFactory
import b5.d_2
import app.presenter.views.CountryInputListener

class SelectCountryRootFactory(private val coordinator: CountryInputListener) : d_2 {
    /**
     * Returns a new fragment on every call, built without the given FragmentFactory.
     */
    override fun a(factory: FragmentFactory) = SelectCountryRootFragment.newInstance()
}
