package ru.mibetec.ui.return_options

import android.location.Location
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.model.fail_delivery.local.CheckinIssue

/**
 * Holds the arguments for EvvoToFragment; location may be null and is passed on as it is.
 */
class EvvoToScreen(
    private val orderId: String,
    private val addressId: String,
    private val checkinIssue: CheckinIssue,
    private val location: Location?
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        EvvoToFragment.newInstance(orderId, addressId, checkinIssue, location)
}
