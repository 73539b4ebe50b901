/*
 * Registers a Cicerone screen for navigation that builds a fresh WithdrawFragment each time it is
 * opened.
 */
package com.zenberel.delivery.ui.profile.wallet.withdrawal

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class WithdrawFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = WithdrawFragment()
}
