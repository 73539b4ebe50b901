package com.zenberel.delivery.ui.authorization

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import b5.d_2

class AuthorizationFlowScreen(
    private val rootNavigationAllowed: Boolean
) : d_2 {

    override fun a(factory: FragmentFactory): Fragment {
        // Each fragment gets the flag given when this screen was built.
        return AuthorizationFlowFragment.newInstance(rootNavigationAllowed)
    }
}
