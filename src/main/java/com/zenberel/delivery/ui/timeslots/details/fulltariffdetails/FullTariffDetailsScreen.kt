/*
 * Wraps tariff details as a dialog screen, creating the dialog fragment through newInstance and
 * ignoring the FragmentFactory it is given.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import androidx.fragment.app.FragmentFactory
import ru.mibetec.base.ui.base.DialogScreen

class FullTariffDetailsScreen(
    private val details: FullTariffDetails
) : DialogScreen {

    override fun createFragment(factory: FragmentFactory): FullTariffDetailsDialogFragment {
        return FullTariffDetailsDialogFragment.newInstance(details)
    }

}
