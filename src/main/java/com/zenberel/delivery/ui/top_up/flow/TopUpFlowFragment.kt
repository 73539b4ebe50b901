/*
 * Acts as the container for the top-up flow. newInstance stores the Source in the arguments
 * bundle, and the presenter factory reads it back from here. The fragment inflates a plain frame,
 * and its container id hosts the nested screens that the presenter pushes.
 */
package com.zenberel.delivery.ui.top_up.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import ui.binding.FrameBinding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import app.res.ResourceIds
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.TopUpEvents.Source

class TopUpFlowFragment : BaseMoxyFlowFragment<TopUpFlowPresenter>(), MvpView {
    companion object Factory {
        private const val KEY_SOURCE = "source"

        fun newInstance(source: Source): TopUpFlowFragment {
            val fragment = TopUpFlowFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_SOURCE, source)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Throws if the fragment was created without newInstance, since requireArguments fails on
     * missing arguments and the cast rejects null.
     */
    val source: Source by lazy { requireArguments().getSerializable(KEY_SOURCE) as Source }

    override val presenter: TopUpFlowPresenter by moxyPresenter { presenterProvider.get() }
    private val binding by viewBinding(FrameBinding::inflate)
    override val containerId: Int = ResourceIds.containerResId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout =
        binding.root
}
