/*
 * Hosts the contract-route tab's nested navigation container: it inflates the flow layout, names
 * the view holding the inner screens, and passes page requests on to its presenter. Each showPage
 * call goes to RouteFlowPresenter, which either rebuilds the root home screen at once or keeps the
 * page until its first view attaches. The presenter comes from presenterProvider through
 * moxyPresenter, so Moxy owns its lifetime rather than this fragment.
 */
package com.zenberel.delivery.ui.contract.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.taking.home.OrderPage
import databinding.FragmentFlowBinding
import tabs.ProfileFlowView
import flow.OrderPageHost
import moxy.MvpView
import moxy.ktx.moxyPresenter
import app.res.ResourceIds
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding

class RouteFlowFragment
    : BaseMoxyFlowFragment<RouteFlowPresenter>(),
    MvpView,
    OrderPageHost,
    ProfileFlowView {

    // -------------------------------------------------------------------------
    // View
    // -------------------------------------------------------------------------

    override val containerId = ResourceIds.flowContainer

    override val mainTab = MainTab.CONTRACT_ROUTE

    // -------------------------------------------------------------------------
    // Presenter
    // -------------------------------------------------------------------------

    override val presenter: RouteFlowPresenter by moxyPresenter {
        presenterProvider.get()
    }

    // The animated flag is not used. The presenter gets only the page, and its own attach state
    // decides whether the switch happens now or later.
    override fun showPage(page: OrderPage, animated: Boolean) {
        presenter.showPage(page)
    }

    // -------------------------------------------------------------------------
    // Views / fragment creation
    // -------------------------------------------------------------------------

    private val binding by viewBinding(FragmentFlowBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout comes from the viewBinding delegate, not from the inflater parameter.
        return binding.root
    }

    // -------------------------------------------------------------------------
    // Companion
    // -------------------------------------------------------------------------

    companion object {

        /**
         * Takes no arguments, so the starting page is chosen later through showPage.
         */
        fun createInstance(): RouteFlowFragment {
            return RouteFlowFragment()
        }
    }
}
