/*
 * Hosts the timeslots tab as a navigation flow. It inflates a layout whose container holds nested
 * screens and gets its presenter through Moxy from the injected provider. Link paths it receives
 * are handed to that presenter, which handles all navigation.
 */
package com.zenberel.delivery.ui.timeslots.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.res.ResourceIds

import com.zenberel.delivery.databinding.FragmentFlowBinding
import com.zenberel.delivery.ui.main.MainTab

import tabs.ProfileFlowView

import moxy.ktx.moxyPresenter

import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding

class TimeslotsFlowFragment : BaseMoxyFlowFragment<TimeslotsFlowPresenter>(), TimeslotsFlowView, ProfileFlowView {

    companion object {
        fun newInstance(): TimeslotsFlowFragment {
            return TimeslotsFlowFragment()
        }
    }

    private val binding by viewBinding(FragmentFlowBinding::inflate)

    override val mainTab = MainTab.TIMESLOTS

    /**
     * The factory lambda runs only when Moxy needs a new presenter, so the provider is asked for a
     * presenter once per presenter lifetime, not once per view.
     */
    private val presenterDelegate = moxyPresenter { presenterProvider.get() }
    override val presenter by presenterDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override val containerId = ResourceIds.flowContainer

    /**
     * The presenter replaces the whole back stack based on the path; nothing is pushed on top of
     * the current screens.
     */
    fun openPath(path: String) {
        presenter.navigateTo(path)
    }
}
