/*
 * Hosts the credentials form as a Compose screen. The view model's state flow is collected into
 * CredentialsLayout, and text changes and button clicks go straight to view model methods.
 * One-shot effects from the view model arrive in handleEffect, which shows a snackbar over the
 * fragment.
 */
package ru.mibetec.ui.camera.credentials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView

import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.ui.camera.credentials.CameraCredentialsViewModel.Effect
import ru.mibetec.ui.camera.credentials.view.CredentialsLayout

class CameraCredentialsFragment :
    BaseMvvmFragment<CameraCredentialsViewModel, Effect>() {
    companion object {
        fun newInstance(title: String?) = CameraCredentialsFragment().apply {
            arguments = Bundle().apply { putString("title", title) }
        }
    }

    /**
     * Read lazily from the arguments set by newInstance. requireArguments throws if the fragment
     * was created without arguments.
     */
    val title: String? by lazy { requireArguments().getString("title") }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView = createComposeView {
        // Each emitted state recomposes the whole layout with the new texts.
        val state by viewModel.viewStates().collectAsState()
        CredentialsLayout(
            state = state,
            fullNameChange = viewModel::fullNameChange,
            positionChange = viewModel::positionChange,
            okClick = viewModel::okClick,
            backClick = viewModel::backClick
        )
    }

    override fun handleEffect(eff: Effect) {
        when (eff) {
            is Effect.ShowSnackbar -> showSnackbarOnFragment(eff.message, eff.style)
        }
    }
}
