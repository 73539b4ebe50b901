/*
 * Creates a new SelectCountryFlowFragment whenever Cicerone opens this screen; the given
 * FragmentFactory is not used.
 */
package com.zenberel.delivery.ui.country.select_country_flow

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SelectCountryFlowScreenContract : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): SelectCountryFlowFragment {
        return SelectCountryFlowFragment.newInstance()
    }
}
