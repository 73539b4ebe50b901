package support

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as d_2
import com.zenberel.delivery.ui.profile.wallet.vacs.view.VacsFragment

/**
 * The wallet's virtual account (VACS) details screen.
 */
class SupportScreen : d_2 {

    override fun createFragment(factory: FragmentFactory): VacsFragment = VacsFragment.newInstance()
}
