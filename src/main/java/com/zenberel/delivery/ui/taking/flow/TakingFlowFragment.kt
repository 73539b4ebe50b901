/*
 * Flow container fragment for the taking tab. It inflates the flow layout, hosts child screens in
 * R.id.flowContainer and forwards page requests to TakingFlowPresenter. Moxy obtains that
 * presenter from presenterProvider.
 */
package com.zenberel.delivery.ui.taking.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.FragmentFlowBinding
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.taking.home.OrderPage
import moxy.MvpView
import moxy.ktx.moxyPresenter
import resources.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding
import flow.OrderPageHost
import tabs.ProfileFlowView

class TakingFlowFragment : BaseMoxyFlowFragment<TakingFlowPresenter>(), MvpView, OrderPageHost, ProfileFlowView {

    private val binding by viewBinding(FragmentFlowBinding::inflate)

    companion object {
        fun newInstance(): TakingFlowFragment {
            return TakingFlowFragment()
        }
    }

    /**
     * Moxy keeps this presenter across configuration changes, so presenterProvider is only asked
     * when no kept instance exists.
     */
    override val presenter: TakingFlowPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override val containerId: Int
        get() = R.id.flowContainer

    override val mainTab: MainTab = MainTab.TAKING

    /**
     * May be called before the view attaches. In that case the presenter holds the page until
     * onFirstViewAttach.
     */
    override fun showPage(page: OrderPage, animated: Boolean) {
        presenter.showPage(page, animated)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        return binding.root
    }
}
