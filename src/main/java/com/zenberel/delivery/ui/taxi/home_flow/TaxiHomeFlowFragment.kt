/*
 * Hosts the taxi home tab as a flow fragment. The view is a layout with a container view, and the
 * flow presenter fills that container with the first screen. The presenter is created through
 * presenterProvider under a fixed Moxy tag.
 */
package com.zenberel.delivery.ui.taxi.home_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.FragmentFlowBinding
import com.zenberel.delivery.ui.main.MainTab
import moxy.MvpView
import moxy.ktx.MoxyKtxDelegate
import app.res.ResourceIds
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding
import tabs.ProfileFlowView

class TaxiHomeFlowFragment : BaseMoxyFlowFragment<TaxiHomeFlowPresenter>(), MvpView, ProfileFlowView {

    companion object {
        fun create() = TaxiHomeFlowFragment()
    }

    private val binding: FragmentFlowBinding by viewBinding(FragmentFlowBinding::inflate)

    // ==========================================================
    // Moxy
    //

    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        TaxiHomeFlowPresenter::class.java.name + ".presenter"
    ) {
        // The presenter is built only when Moxy finds none stored under this tag. A recreated
        // fragment therefore gets the same presenter back.
        presenterProvider.get()
    }

    override val presenter by presenterDelegate

    /**
     * Marks this fragment as the TAXI_MODE_HOME tab of the main screen.
     */
    override val mainTab: MainTab = MainTab.TAXI_MODE_HOME

    // ==========================================================
    // Binding
    //

    override val containerId: Int get() = ResourceIds.flowContainer

    /**
     * Inflation happens in the viewBinding delegate, which also ties the binding to the view
     * lifecycle.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }
}
