/*
 * A Cicerone screen that builds a new VacsFragment each time it is navigated to.
 */
package support

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.profile.wallet.vacs.view.VacsFragment

/**
 * The wallet's virtual account (VACS) details screen.
 */
class SupportScreen : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): VacsFragment = VacsFragment.newInstance()
}
