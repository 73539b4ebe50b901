/*
 * Hosts the add-contract-point flow. It inflates a layout whose container view serves as the
 * target for child screens. The presenter comes through Moxy under a fixed tag built from its
 * class name, so the same stored presenter is found again for that tag. The presenter calls
 * hideKeyboard on this view before pushing the next screen.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.viewBinding

class AddContractPointFlowFragment :
    BaseMoxyFlowFragment<AddContractPointFlowPresenter>(),
    AddContractPointFlowView {
    /**
     * The delegate owns the binding; onCreateView returns its root, so the layout is inflated
     * there.
     */
    private val bindingDelegate = viewBinding(TrivialFlowFragmentBinding::inflate)
    private val binding by bindingDelegate

    override val presenter: AddContractPointFlowPresenter by MoxyKtxDelegate(
        mvpDelegate,
        AddContractPointFlowPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() as AddContractPointFlowPresenter }

    /**
     * The id comes from the shared base UI module's resources, matching the container in
     * TrivialFlowFragmentBinding.
     */
    override val containerId: Int = R.id.container

    override fun hideKeyboard() {
        // Does nothing when the view is already gone.
        view?.hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    companion object {
        /**
         * Takes no arguments, so this fragment needs no Bundle.
         */
        fun create(): AddContractPointFlowFragment {
            return AddContractPointFlowFragment()
        }
    }
}
