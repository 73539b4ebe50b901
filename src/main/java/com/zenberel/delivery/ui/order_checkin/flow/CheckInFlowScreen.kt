/*
 * Cicerone dialog screen for the check-in flow. createFragment ignores the given factory and
 * builds the fragment straight from the check-in parameters.
 */
package com.zenberel.delivery.ui.order_checkin.flow

import androidx.fragment.app.FragmentFactory
import com.zenberel.delivery.ui.order_checkin.CheckInParameters
import ru.mibetec.base.ui.base.DialogScreen

class CheckInFlowScreen(private val parameters: CheckInParameters) : DialogScreen {
    override fun createFragment(factory: FragmentFactory): CheckInFlowFragment {
        return CheckInFlowFragment.newInstance(parameters)
    }
}
