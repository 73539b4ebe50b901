/*
 * Hosts the language selection flow. The fragment shows a layout with a progress bar and reports
 * Ids.container as its container id. Its presenter comes from presenterProvider through Moxy,
 * stored under the presenter class name plus ".presenter". The only view method it implements,
 * setProgressVisible, shows or hides the progress bar.
 */
package com.zenberel.delivery.ui.country.select_language_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenberel.delivery.databinding.SelectLanguageFlowFragmentBinding
import moxy.ktx.MoxyKtxDelegate
import resources.Ids
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class SelectLanguageFlowFragment :
    BaseMoxyFlowFragment<SelectLanguageFlowPresenter>(),
    SelectLanguageFlowView {

    private val layoutId = Ids.container
    /**
     * Kept public, so code outside this fragment can reach the views in
     * SelectLanguageFlowFragmentBinding.
     */
    val binding by viewBinding(SelectLanguageFlowFragmentBinding::inflate)

    override fun getScreen(): Screen
        = OtherScreen.INSTANCE

    override val containerId: Int get() {
        return layoutId
    }

    override val presenter: SelectLanguageFlowPresenter by MoxyKtxDelegate(
        mvpDelegate,
        SelectLanguageFlowPresenter::class.java.name + ".presenter"
    ) {
        presenterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        // Returns binding.rootView, which is typed as FrameLayout, and ignores the given inflater
        // and container.
        return binding.rootView
    }

    override fun setProgressVisible(visible: Boolean) {
        // The flag goes directly to setVisibleOrGone on the progress bar; the fragment keeps no
        // state of its own for it.
        binding.progressBar.setVisibleOrGone(visible)
    }

    companion object {
        fun newInstance(): SelectLanguageFlowFragment {
            return SelectLanguageFlowFragment()
        }
    }
}
