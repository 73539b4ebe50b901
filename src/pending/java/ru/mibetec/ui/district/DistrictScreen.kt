package ru.mibetec.ui.district

import androidx.fragment.app.FragmentFactory
import navigation.ScreenContract

class DistrictScreen : ScreenContract {
    /**
     * The fragment comes from DistrictFragment.FACTORY, and the passed FragmentFactory is ignored.
     */
    override fun getFragment(factory: FragmentFactory): DistrictFragment = DistrictFragment.FACTORY.instantiate()
}
