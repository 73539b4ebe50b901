package com.zenberel.delivery.ui.contract.manualassign

import androidx.fragment.app.FragmentFactory
import b5.d_2

class ManualAssignFragmentFactory : d_2 {
    /**
     * Returns a new fragment on each call. The FragmentFactory argument is not used.
     */
    override fun a(factory: FragmentFactory) = ManualAssignFragment()
}
