package com.zenberel.delivery.ui.profile.wallet.withdrawal

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as ScreenContract

/**
 * Always creates a new WithdrawFragment; the given factory is not used.
 */
class WithdrawFragmentFactory : ScreenContract {
    override fun createFragment(factory: FragmentFactory) = WithdrawFragment()
}
