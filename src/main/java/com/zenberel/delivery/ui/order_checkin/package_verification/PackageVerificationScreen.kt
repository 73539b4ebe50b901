/*
 * Wraps the check-in parameters as a navigation screen that builds PackageVerificationFragment
 * through newInstance; the passed fragment factory is not used.
 */
package com.zenberel.delivery.ui.order_checkin.package_verification

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.zenberel.delivery.ui.order_checkin.CheckInParameters
import com.github.terrakok.cicerone.androidx.FragmentScreen

class PackageVerificationScreen(
    private val parameters: CheckInParameters
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment =
        PackageVerificationFragment.newInstance(parameters)
}
