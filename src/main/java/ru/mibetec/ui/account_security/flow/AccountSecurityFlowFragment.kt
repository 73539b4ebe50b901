/*
 * Inflates a plain frame whose container id the flow base uses for child screens, and shows each
 * snackbar or alert effect the view model sends.
 */
package ru.mibetec.ui.account_security.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import resources.Ids
import ru.mibetec.base.ui.alerts.showAlertMessage
import ru.mibetec.base.ui.base.BaseMvvmFlowFragment
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.viewBinding

/**
 * Hosts the security selfie screens (upload, waiting, failed) the view model puts in its container.
 */
class AccountSecurityFlowFragment :
    BaseMvvmFlowFragment<AccountSecurityFlowViewModel, AccountSecurityFlowViewModel.Effect>() {

    /**
     * Child screens are placed in the view with this id from the bound layout.
     */
    override fun getContainerId(): Int = Ids.container

    /**
     * Bound through the viewBinding delegate, and onCreateView returns its root.
     */
    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout =
        binding.root

    override fun handleEffect(eff: AccountSecurityFlowViewModel.Effect) {
        // Snackbar effects carry a message and a style, and alert effects carry a ready alert.
        when (eff) {
            is AccountSecurityFlowViewModel.Effect.ShowSnackbar -> showSnackbarOnFragment(eff.message, eff.style)
            is AccountSecurityFlowViewModel.Effect.ShowAlert -> showAlertMessage(eff.alert)
        }
    }

    companion object {
        /**
         * Empty arguments bundle, since the flow takes no parameters.
         */
        fun newInstance() = AccountSecurityFlowFragment().apply { arguments = Bundle() }
    }
}
