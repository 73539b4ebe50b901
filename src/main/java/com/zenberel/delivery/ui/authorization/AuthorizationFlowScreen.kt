package com.zenberel.delivery.ui.authorization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Cicerone screen that opens the authorization flow fragment and passes it whether root navigation
 * is allowed.
 */
class AuthorizationFlowScreen(
    private val rootNavigationAllowed: Boolean
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return AuthorizationFlowFragment.newInstance(rootNavigationAllowed)
    }
}
