/*
 * Cicerone navigation screen whose createFragment ignores the passed FragmentFactory and returns a
 * new TaxiHomeFragment.
 */
package com.zenberel.delivery.ui.taxi.home

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TaxiHomeFragmentFactory : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): TaxiHomeFragment {
        return TaxiHomeFragment.createInstance()
    }

}
