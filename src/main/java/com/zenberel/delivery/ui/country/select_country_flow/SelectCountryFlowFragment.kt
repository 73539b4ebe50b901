/*
 * Hosts the country selection flow. The fragment shows the root of a plain container binding and
 * reports Ids.container as its container id. Its presenter comes from presenterProvider through
 * Moxy, stored under the presenter class name plus ".presenter".
 */
package com.zenberel.delivery.ui.country.select_country_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.MvpView
import moxy.ktx.MoxyKtxDelegate
import resources.Ids
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class SelectCountryFlowFragment :
    BaseMoxyFlowFragment<SelectCountryFlowPresenter>(),
    MvpView {

    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)
    private val layoutId = Ids.container

    /**
     * The key is built only from the presenter class name, so every instance of this fragment asks
     * Moxy for a presenter under the same tag.
     */
    override val presenter: SelectCountryFlowPresenter by MoxyKtxDelegate(
        mvpDelegate,
        SelectCountryFlowPresenter::class.java.name + ".presenter"
    ) {
        presenterProvider.get()
    }

    override fun getScreen(): Screen
        = OtherScreen.INSTANCE

    override val containerId: Int get() {
        return layoutId
    }

    /**
     * Returns the root of the binding and ignores the given inflater and container, so the layout
     * always comes from TrivialFlowFragmentBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        binding.root

    companion object {
        fun newInstance(): SelectCountryFlowFragment {
            return SelectCountryFlowFragment()
        }
    }
}
