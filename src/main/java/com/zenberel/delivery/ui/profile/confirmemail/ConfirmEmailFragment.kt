/*
 * Shows the email confirmation screen in Compose and sends its button taps to
 * ConfirmEmailViewModel. The address travels in the arguments bundle that newInstance sets, and
 * the email property reads it back so the presentation module can give it to the view model. The
 * fragment draws each view state the view model emits and shows each ViewEvent as a snackbar.
 * ConfirmEmailLayout holds no state: it draws one ConfirmEmailViewState and reports clicks through
 * its three lambdas.
 */
package com.zenberel.delivery.ui.profile.confirmemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment

/**
 * Tells the courier that a confirmation mail went to [email]; the mail can be sent again.
 */
class ConfirmEmailFragment : BaseMvvmFragment<ConfirmEmailViewModel, ConfirmEmailViewModel.ViewEvent>() {

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment has no
     * bundle, and newInstance always sets one.
     */
    internal val email: String
        get() = requireArguments().getString(ARG_EMAIL).orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        // collectAsState subscribes to the view state flow, so each new state recomposes the
        // layout; the three lambdas are method references on the same view model.
        ConfirmEmailLayout(
            viewModel.viewStates().collectAsState().value,
            onCloseClick = viewModel::onCloseClick,
            onOkClick = viewModel::onOkClick,
            onRepeatClick = viewModel::onRepeatPressed
        )
    }

    override fun handleEffect(eff: ConfirmEmailViewModel.ViewEvent) {
        // ShowSnack is the only case handled here, so any new ViewEvent needs its own branch
        // before it can change the screen.
        when (eff) {
            is ConfirmEmailViewModel.ViewEvent.ShowSnack -> showSnackbarOnFragment(eff.message, eff.style)
        }
    }

    companion object {
        private const val ARG_EMAIL = "email"

        fun newInstance(email: String): ConfirmEmailFragment = ConfirmEmailFragment().apply {
            arguments = Bundle().apply { putString(ARG_EMAIL, email) }
        }
    }
}

/**
 * Reads the title, header, body and button labels from the state on each composition and only
 * forwards clicks, so it keeps no state between frames.
 */
@Composable
private fun ConfirmEmailLayout(
    state: ConfirmEmailViewState,
    onCloseClick: () -> Unit,
    onOkClick: () -> Unit,
    onRepeatClick: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // The test tags name the nodes that UI tests look up.
        TextButton(onClick = onCloseClick, modifier = Modifier.testTag("confirmEmailClose")) {
            Text("\u2715")
        }
        Text(state.title)
        Text(state.header, Modifier.padding(top = 16.dp))
        Text(state.body.toString(), Modifier.testTag("confirmEmailBody"))
        Button(onClick = onOkClick, modifier = Modifier.fillMaxWidth().testTag("confirmEmailAccept")) {
            Text(state.acceptButtonText)
        }
        // A second send can't start while one is running.
        OutlinedButton(
            onClick = onRepeatClick,
            enabled = !state.isRequestingMail,
            modifier = Modifier.fillMaxWidth().testTag("confirmEmailRepeat")
        ) {
            Text(state.repeatButtonText)
        }
    }
}
