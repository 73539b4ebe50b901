package com.zenberel.delivery.ui.country.select_country_flow

import androidx.fragment.app.FragmentFactory
import b5.d_2

class SelectCountryFlowScreenContract : d_2 {

    /**
     * The factory argument is not used; each call returns a new fragment.
     */
    override fun a(factory: FragmentFactory): SelectCountryFlowFragment {
        return SelectCountryFlowFragment.newInstance()
    }
}
