/*
 * Navigation screen that creates the check-in type fragment from the CheckInParameters given at
 * construction.
 */
package com.zenberel.delivery.ui.order_checkin.type_selection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.order_checkin.CheckInParameters

class CheckInTypeScreen(
    private val parameters: CheckInParameters
) : FragmentScreen {
    /**
     * Each call builds a new fragment carrying the same parameters.
     */
    override fun createFragment(factory: FragmentFactory): Fragment {
        return CheckInTypeFragment.newInstance(parameters)
    }
}
