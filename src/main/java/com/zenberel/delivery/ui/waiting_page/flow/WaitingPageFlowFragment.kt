/*
 * Hosts the waiting-page flow. The fragment inflates a layout that holds a flow container and
 * tells its base class to place child screens there through containerId. Its Moxy presenter
 * decides which screens appear in that container.
 */
package com.zenberel.delivery.ui.waiting_page.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentFlowBinding
import moxy.MvpView
import moxy.ktx.MoxyKtxDelegate
import resources.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding

class WaitingPageFlowFragment :
    BaseMoxyFlowFragment<WaitingPageFlowPresenter>(),
    MvpView {

    override val containerId: Int
        get() = R.id.flowContainer

    /**
     * Moxy keeps the presenter under this class-name tag, so the provider lambda runs only when
     * nothing is stored under that tag yet.
     */
    override val presenter: WaitingPageFlowPresenter by MoxyKtxDelegate(
        mvpDelegate,
        WaitingPageFlowPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    private val binding by viewBinding(FragmentFlowBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    companion object {
        fun create() = WaitingPageFlowFragment()
    }
}
