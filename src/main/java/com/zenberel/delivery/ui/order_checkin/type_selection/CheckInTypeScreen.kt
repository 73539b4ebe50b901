package com.zenberel.delivery.ui.order_checkin.type_selection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import b5.d_2
import com.zenberel.delivery.ui.order_checkin.CheckInParameters

class CheckInTypeScreen(
    private val parameters: CheckInParameters
) : d_2 {
    /**
     * The given factory is unused; the fragment always comes from newInstance with the stored
     * parameters.
     */
    override fun a(factory: FragmentFactory): Fragment {
        return CheckInTypeFragment.newInstance(parameters)
    }
}
