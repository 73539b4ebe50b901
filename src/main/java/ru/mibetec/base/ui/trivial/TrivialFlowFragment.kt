/*
 * Hosts a flow in a fragment whose presenter Moxy obtains once from presenterProvider and whose
 * view is the inflated binding root. newInstance stores the initial ScreenBuilder as a parcelable
 * argument, and initialScreenBuilder reads it back lazily on first access. containerId hands
 * R.id.container to the base class.
 */
package ru.mibetec.base.ui.trivial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.base.ScreenBuilder
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.utils.viewBinding

/** Trivial flow fragment based on BaseMoxyFlowFragment. **/
class TrivialFlowFragment : BaseMoxyFlowFragment<TrivialFlowPresenter>(), MvpView {

    companion object {

        fun newInstance(initialScreenBuilder: ScreenBuilder): TrivialFlowFragment {
            return TrivialFlowFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in initialScreenBuilder.
                    putParcelable("screen_builder", initialScreenBuilder)
                }
            }
        }
    }

    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)

    override val presenter: TrivialFlowPresenter by moxyPresenter { presenterProvider.get() }

    val initialScreenBuilder: ScreenBuilder by lazy {
        // The !! throws if the fragment was built without newInstance and so lacks this argument.
        requireArguments().getParcelable<ScreenBuilder>("screen_builder")!!
    }

    override val containerId: Int = R.id.container

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

}
