/*
 * Hosts the taxi-mode orders tab as a flow fragment whose nested screens are placed in the
 * flowContainer view. Moxy's delegate supplies the presenter from presenterProvider, stored under
 * a tag built from the presenter class name. Page requests that arrive through OrderPageHost go
 * straight to that presenter, which decides when navigation happens.
 */
package com.zenberel.delivery.ui.taxi.orders_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.FragmentFlowBinding
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.taking.home.OrderPage
import flow.OrderPageHost
import tabs.ProfileFlowView
import moxy.MvpView
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding

class TaxiOrdersFlowFragment : BaseMoxyFlowFragment<TaxiOrdersFlowPresenter>(), MvpView, ProfileFlowView, OrderPageHost {
    private val binding by viewBinding(FragmentFlowBinding::inflate)

    /**
     * The fixed tag lets Moxy hand back the same presenter when the fragment is recreated, instead
     * of asking the provider again.
     */
    private val presenterDelegate = MoxyKtxDelegate(mvpDelegate, TaxiOrdersFlowPresenter::class.java.name + ".presenter") {
        presenterProvider.get()
    }

    override val presenter: TaxiOrdersFlowPresenter by presenterDelegate

    override val mainTab: MainTab = MainTab.TAXI_MODE_ORDERS

    override val containerId: Int
        get() = R.id.flowContainer

    /**
     * The animated flag is not used, so every request becomes a plain presenter call.
     */
    override fun showPage(page: OrderPage, animated: Boolean) {
        presenter.openPage(page)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    companion object Factory {
        fun create(): TaxiOrdersFlowFragment = TaxiOrdersFlowFragment()
    }
}
