/*
 * Hosts the waiting screen in Compose. The view model's state flow is collected into
 * SecuritySelfieLayout. Link taps, the logout button and back presses are all forwarded to the
 * view model. The view model's ShowSnackbar effects are shown as snackbars on this fragment.
 */
package ru.mibetec.ui.account_security.security_selfie.waiting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.ui.account_security.security_selfie.SecuritySelfieLayout

/**
 * Waits for the decision on the security selfie; the view model refreshes the state meanwhile.
 */
internal class SecuritySelfieWaitingFragment :
    BaseMvvmFragment<SecuritySelfieWaitingViewModel, SecuritySelfieWaitingViewModel.Coordinator>() {

    /**
     * Analytics report this screen as the shared OtherScreen instance.
     */
    override val screen: Screen = OtherScreen.INSTANCE

    /**
     * ShowSnackbar is the only effect handled; its message and style are passed through unchanged.
     */
    override fun handleEffect(eff: SecuritySelfieWaitingViewModel.Coordinator) {
        when (eff) {
            is SecuritySelfieWaitingViewModel.Coordinator.ShowSnackbar -> showSnackbarOnFragment(eff.message, eff.style)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createComposeView {
            // collectAsState recomposes the layout on each new state. isRefreshing drives the
            // loading flag below.
            val state by viewModel.viewStates().collectAsState()
            SecuritySelfieLayout(
                title = state.title,
                subtitle = state.subtitle,
                text = state.description,
                buttonTitle = state.logoutButtonTitle,
                isLoading = state.isRefreshing,
                onLinkClicked = { viewModel.openLink(it) },
                onButtonClicked = { viewModel.logout() },
            )
        }

    /**
     * The back press is handed to the view model, and the fragment always reports true.
     */
    override fun onBackPressed() = true.also { viewModel.onBackPressed() }

    companion object {
        /**
         * The arguments Bundle is empty, since the fragment takes no parameters.
         */
        fun newInstance() = SecuritySelfieWaitingFragment().apply { arguments = Bundle() }
    }
}
