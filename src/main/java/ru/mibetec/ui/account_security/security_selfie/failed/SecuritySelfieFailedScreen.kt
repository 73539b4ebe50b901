/*
 * A Cicerone screen that opens the failed-selfie fragment through newInstance and ignores the
 * given factory.
 */
package ru.mibetec.ui.account_security.security_selfie.failed

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

internal class SecuritySelfieFailedScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = SecuritySelfieFailedFragment.newInstance()
}
