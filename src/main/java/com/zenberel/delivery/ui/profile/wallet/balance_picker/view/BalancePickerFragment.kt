/*
 * Shows the balance list in Compose. The view collects the view model's state stream, renders
 * BalancePickerLayout from it and forwards a tapped item to selectBalance, while effects from the
 * view model are ignored.
 */
package com.zenberel.delivery.ui.profile.wallet.balance_picker.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

import com.zenberel.delivery.ui.profile.wallet.balance_picker.viewmodel.BalancePickerViewModel
import com.zenberel.delivery.ui.profile.wallet.balance_picker.viewmodel.BalancePickerViewState

import ru.mibetec.base.ui.base.BaseMvvmFragment

class BalancePickerFragment : BaseMvvmFragment<BalancePickerViewModel, BalancePickerViewModel.Callbacks>() {

    companion object Factory {
        fun create(): BalancePickerFragment {
            return BalancePickerFragment()
        }
    }

    override fun handleEffect(eff: BalancePickerViewModel.Callbacks) {
        // Nothing to handle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return createComposeView {
            // collectAsState recomposes the layout each time the view model emits a new state.
            val state = viewModel.viewStates().collectAsState()
            // Keyed on the fragment, so the same callback instance survives recompositions instead
            // of a new lambda being passed to the layout each time.
            val onItemSelected = remember<(BalancePickerViewState.BalanceViewItem) -> Unit>(this@BalancePickerFragment) {
                { viewModel.selectBalance(it) }
            }
            BalancePickerLayout(state.value, onItemSelected)
        }
    }
}
