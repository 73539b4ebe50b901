/*
 * Shows the failed-check screen from FailedViewModel state in a Compose view and forwards link
 * clicks and the log-out button to the view model. A back press asks the view model to close and
 * is always reported as handled. The view model's effects are ignored.
 */
package ru.mibetec.ui.account_security.security_selfie.failed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.ui.account_security.security_selfie.SecuritySelfieLayout

/**
 * The security check failed: the support message (its links open through the flow) and log out.
 */
class SecuritySelfieFailedFragment : BaseMvvmFragment<FailedViewModel, FailedViewModel.Effect>() {

    override val screen: Screen = OtherScreen.INSTANCE

    override fun handleEffect(eff: FailedViewModel.Effect) = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createComposeView {
            // Recomposes whenever the view model emits a new FailedState.
            val state by viewModel.viewStates().collectAsState()
            // The subtitle and the loading flag stay at their defaults, so this screen never shows
            // a progress indicator.
            SecuritySelfieLayout(
                title = state.title,
                text = state.supportMessage,
                buttonTitle = state.cta,
                onLinkClicked = { viewModel.openLink(it) },
                onButtonClicked = { viewModel.logOut() },
            )
        }

    /**
     * Returns true so the back press is consumed after the view model is asked to close.
     */
    override fun onBackPressed() = true.also { viewModel.close() }

    companion object {
        fun newInstance() = SecuritySelfieFailedFragment().apply { arguments = Bundle() }
    }
}
