/*
 * Navigation screen whose createFragment builds a new WalletFlowFragment through newInstance on
 * each call, for the path fixed at construction.
 */
package wallet

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.profile.wallet.WalletPath
import com.zenberel.delivery.ui.profile.wallet.flow.view.WalletFlowFragment

/**
 * The wallet flow, opened at the given path.
 */
class WalletFlowScreen(private val path: WalletPath) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): WalletFlowFragment = WalletFlowFragment.newInstance(path)
}
