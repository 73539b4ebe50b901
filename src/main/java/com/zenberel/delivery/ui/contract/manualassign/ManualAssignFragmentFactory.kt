package com.zenberel.delivery.ui.contract.manualassign

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as d_2

class ManualAssignFragmentFactory : d_2 {
    /**
     * Returns a new fragment on each call. The FragmentFactory argument is not used.
     */
    override fun createFragment(factory: FragmentFactory) = ManualAssignFragment()
}
