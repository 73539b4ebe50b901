package com.zenberel.delivery.ui.order_checkin.type_selection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as d_2
import com.zenberel.delivery.ui.order_checkin.CheckInParameters

class CheckInTypeScreen(
    private val parameters: CheckInParameters
) : d_2 {
    /**
     * The given factory is unused; the fragment always comes from newInstance with the stored
     * parameters.
     */
    override fun createFragment(factory: FragmentFactory): Fragment {
        return CheckInTypeFragment.newInstance(parameters)
    }
}
