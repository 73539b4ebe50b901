/*
 * Shows the courier's virtual account number and bank name, each under its hint, with a close
 * button. The fragment builds a ComposeView that renders VacsLayout from the view model's state.
 * collectAsState is called without an initial value, so viewStates() is a StateFlow: the current
 * state is drawn at once and each new one redraws the screen. The close tap goes to the view
 * model's onCloseClick.
 */
package com.zenberel.delivery.ui.profile.wallet.vacs.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.zenberel.delivery.ui.profile.wallet.vacs.viewmodel.VacsViewModel
import com.zenberel.delivery.ui.profile.wallet.vacs.viewmodel.VacsViewState
import ru.mibetec.base.ui.base.BaseMvvmFragment

/**
 * Shows the courier's virtual account: account number and bank name.
 */
class VacsFragment : BaseMvvmFragment<VacsViewModel, VacsViewModel.Coordinator>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        VacsLayout(viewModel.viewStates().collectAsState().value, viewModel::onCloseClick)
    }

    override fun handleEffect(eff: VacsViewModel.Coordinator) {
    }

    companion object {
        /**
         * The fragment takes no arguments; what it shows comes from the view model's state.
         */
        fun newInstance(): VacsFragment = VacsFragment()
    }
}

@Composable
private fun VacsLayout(state: VacsViewState, onCloseClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        TextButton(onClick = onCloseClick, modifier = Modifier.testTag("vacsClose")) {
            Text("\u2715")
        }
        Text(state.title)
        Text(state.bankAccountNumberHint, Modifier.padding(top = 16.dp))
        Text(state.bankAccountNumber, Modifier.testTag("vacsAccountNumber"))
        Text(state.bankNameHint, Modifier.padding(top = 16.dp))
        Text(state.bankName, Modifier.testTag("vacsBankName"))
    }
}
