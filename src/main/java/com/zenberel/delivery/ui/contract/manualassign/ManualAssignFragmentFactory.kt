/*
 * Cicerone screen that ignores the passed FragmentFactory and constructs ManualAssignFragment
 * directly.
 */
package com.zenberel.delivery.ui.contract.manualassign

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ManualAssignFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = ManualAssignFragment()
}
