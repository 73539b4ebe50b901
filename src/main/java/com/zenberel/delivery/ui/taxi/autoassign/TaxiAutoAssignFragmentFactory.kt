/*
 * A Cicerone screen that builds a new TaxiAutoAssignFragment each time, ignoring the given
 * factory.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TaxiAutoAssignFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = TaxiAutoAssignFragment()
}
