/*
 * Hosts the selfie upload screen in Compose. It renders the view model's state flow and routes the
 * layout's three callbacks to the view model. When the view model emits a snackbar effect, the
 * fragment shows a snackbar. Back presses also go to the view model.
 */
package ru.mibetec.ui.account_security.security_selfie.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.ui.account_security.security_selfie.upload.SecuritySelfieUploadViewModel.SecuritySelfieUploadEvent

class SecuritySelfieUploadFragment : BaseMvvmFragment<SecuritySelfieUploadViewModel, SecuritySelfieUploadViewModel.SecuritySelfieUploadEvent>() {

  companion object {
    fun newInstance() = SecuritySelfieUploadFragment()
  }

  override val screen: Screen = OtherScreen.INSTANCE

  override fun handleEffect(eff: SecuritySelfieUploadEvent) {
    // ShowSnackbar is the only branch, and its message and style are passed on unchanged.
    when (eff) {
      is SecuritySelfieUploadEvent.ShowSnackbar -> showSnackbarOnFragment(
        message = eff.message,
        style = eff.style,
      )
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = createComposeView {
    // collectAsState recomposes the layout each time the view model publishes a new state.
    val state by viewModel.viewStates().collectAsState()
    // Each callback is remembered with this as its key, so it keeps its identity across
    // recompositions instead of being rebuilt on every pass.
    SecuritySelfieUploadLayout(
      viewState = state,
      onCancelClicked = remember(this) { { viewModel.onCancelClicked() } },
      onSelfieTaken = remember(this) { { photo: String -> viewModel.openLink(photo) } },
      onSubmitClicked = remember(this) { { viewModel.onSubmitButtonClicked() } },
    )
  }

  /**
   * This calls goBack and then always returns true, whatever goBack did.
   */
  override fun onBackPressed() = viewModel
    .let { vm -> vm.goBack(); true }

}
