/*
 * Supplies the Cicerone fragment screen that opens the account security flow by creating a fresh
 * AccountSecurityFlowFragment.
 */
package ru.mibetec.ui.account_security.flow

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AccountSecurityFlowFragmentFactory : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): AccountSecurityFlowFragment {
        return AccountSecurityFlowFragment.newInstance()
    }
}
