/*
 * Hosts the wallet's nested screens in a container. newInstance writes the path's link into the
 * arguments under "initialPath", and the initialPath delegate reads it back.
 * WalletFlowPresentationModule hands that value, together with this fragment's cicerone router, to
 * WalletViewModel, which fills the container. Effects from the view model are ignored.
 */
package com.zenberel.delivery.ui.profile.wallet.flow.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.ui.profile.wallet.WalletPath
import com.zenberel.delivery.ui.profile.wallet.flow.viewmodel.WalletViewModel
import com.zenberel.utils.stringArgument
import resources.Ids
import ru.mibetec.base.ui.base.BaseMvvmFlowFragment
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.ProfileStatisticsBalanceScreen
import ru.mibetec.model.analytics.screens.Screen

class WalletFlowFragment : BaseMvvmFlowFragment<WalletViewModel, WalletViewModel.WalletActions>() {
    companion object {

        /**
         * The "initialPath" key must match the key read by the stringArgument delegate below.
         * Otherwise the view model receives no initial path.
         */
        fun newInstance(path: WalletPath): WalletFlowFragment {
            return WalletFlowFragment().apply {
                arguments = Bundle().apply {
                    putString("initialPath", path.link)
                }
            }
        }
    }

    internal val initialPath by stringArgument("initialPath")

    /**
     * Screens opened by the view model's router are placed into this container from the trivial
     * flow layout.
     */
    override fun getContainerId(): Int = Ids.container


    override val screen: Screen
        get() = ProfileStatisticsBalanceScreen.INSTANCE

    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes entirely from the binding, so inflater and container are not used.
        return binding.root
    }

    /**
     * WalletActions has no implementations, so no effect ever reaches here.
     */
    override fun handleEffect(eff: WalletViewModel.WalletActions) {
        // Do nothing
    }
}
