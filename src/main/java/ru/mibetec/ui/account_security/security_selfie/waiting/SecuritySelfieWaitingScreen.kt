/*
 * Navigation screen whose createFragment builds a new waiting fragment each time the router asks
 * for one.
 */
package ru.mibetec.ui.account_security.security_selfie.waiting

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

internal class SecuritySelfieWaitingScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) =
        SecuritySelfieWaitingFragment.newInstance()
}
