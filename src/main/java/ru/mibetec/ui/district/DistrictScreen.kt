/*
 * Cicerone navigation target that builds DistrictFragment through create() and does not use the
 * supplied FragmentFactory.
 */
package ru.mibetec.ui.district

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class DistrictScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): DistrictFragment = DistrictFragment.create()
}
