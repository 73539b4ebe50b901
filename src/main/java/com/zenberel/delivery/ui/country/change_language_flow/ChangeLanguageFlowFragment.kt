/*
 * Hosts the language-change flow in a layout with a flow container and a progress bar. The Moxy
 * presenter drives it through setProgressVisible and freezeNavigation. Once freezeNavigation
 * clears isInitial, back presses are consumed so the user cannot leave while the restart is under
 * way.
 */
package com.zenberel.delivery.ui.country.change_language_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenberel.delivery.databinding.ChangeLanguageFlowFragmentBinding
import moxy.ktx.moxyPresenter
import resources.Ids
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class ChangeLanguageFlowFragment : BaseMoxyFlowFragment<ChangeLanguageFlowPresenter>(), ChangeLanguageFlowView {

    companion object {
        fun newInstance() = ChangeLanguageFlowFragment()
    }

    override val presenter: ChangeLanguageFlowPresenter by moxyPresenter { presenterProvider.get() }

    override val containerId = Ids.flow_container
    override fun getScreen(): Screen = OtherScreen.INSTANCE

    override fun onBackPressed(): Boolean {
        // don't allow to go back after language changed
        return if (isInitial) {
            super.onBackPressed()
        } else {
            // Returning true marks the back press as handled, so nothing is popped and the
            // activity stays.
            true
        }
    }

    val binding by viewBinding(ChangeLanguageFlowFragmentBinding::inflate)
    /**
     * Starts true, and only freezeNavigation sets it to false; nothing resets it afterwards.
     */
    private var isInitial = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        // The view comes from the viewBinding delegate, so the inflater and container arguments go
        // unused.
        return binding.rootView
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.progressBar.setVisibleOrGone(visible)
    }

    override fun freezeNavigation() {
        isInitial = false
    }
}
