/*
 * Draws the resubmit list in Compose from the view model's state and sends each user action back
 * to the view model by requisite key. Text requisites are edited inline, while photos and files
 * show as tappable rows. The submit button turns into a spinner while the request runs, and the
 * only effect, a message, is shown as a snackbar.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.ComposeView
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.viewmodel.ResubmitRequisitesV2ViewModel
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.viewmodel.ResubmitRequisitesV2ViewState.RequisiteItem
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment

/**
 * The waiting page's RESUBMIT state in the new resubmit process (the A/B test's rejection reasons).
 */
class ResubmitRequisitesV2Fragment :
    BaseMvvmFragment<ResubmitRequisitesV2ViewModel, ResubmitRequisitesV2ViewModel.Effect>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        createComposeView {
            // collectAsState recomposes the screen each time the view model publishes a new state.
            val state = viewModel.viewStates().collectAsState().value
            // Because verticalScroll comes before padding, the 16dp inset scrolls along with the
            // content.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                Text(text = state.description.title, fontWeight = FontWeight.Bold)
                // The spinner replaces the description until the view model's content subscription
                // clears isLoadingDescription.
                if (state.description.isLoadingDescription) CircularProgressIndicator() else Text(text = state.description.description)
                // The TextField shows only what the state holds, so typed text appears once a new
                // state carries the saved value; onTextChanged writes each change to the service.
                state.rejectedRequisites.forEach { item ->
                    when (item) {
                        is RequisiteItem.TextRequisiteItem -> TextField(
                            value = item.value.orEmpty(),
                            onValueChange = { viewModel.onTextChanged(item.key, it) },
                            label = { Text(item.hint) },
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                        )
                        is RequisiteItem.PhotoRequisiteItem -> RequisiteRow(item.title, item.subtitle, item.isUploaded) { viewModel.onRequisiteClicked(item.key) }
                        is RequisiteItem.FileRequisiteItem -> RequisiteRow(item.title, item.subtitle, item.isUploaded) { viewModel.onRequisiteClicked(item.key) }
                    }
                }
                // While a submit is running the button is replaced by a spinner, so it cannot be
                // tapped a second time.
                if (state.submitButtonState.isSubmitting) {
                    CircularProgressIndicator()
                } else {
                    // isEnabled is true only when every rejected value is filled.
                    Button(
                        onClick = { viewModel.onSubmitClicked() },
                        enabled = state.submitButtonState.isEnabled,
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
                    ) { Text(state.submitButtonState.title) }
                }
            }
        }

    @androidx.compose.runtime.Composable
    private fun RequisiteRow(title: String, subtitle: String?, isUploaded: Boolean, onClick: () -> Unit) {
        // Because clickable comes before padding, the vertical padding is part of the tap area
        // too.
        Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
            // An uploaded requisite gets a check mark prefix, so a title of Passport shows as "✓
            // Passport".
            Text(text = if (isUploaded) "✓ $title" else title)
            // The subtitle is the first rejection reason; without one, the row shows only the
            // title.
            subtitle?.let { Text(text = it) }
        }
    }

    override fun handleEffect(eff: ResubmitRequisitesV2ViewModel.Effect) {
        // ShowMessage is the only effect, and it is shown as a neutral snackbar for both success
        // and failure.
        when (eff) {
            is ResubmitRequisitesV2ViewModel.Effect.ShowMessage -> showSnackbarOnFragment(eff.message, SnackbarPlus.Style.NEUTRAL)
        }
    }

    companion object {
        /**
         * Takes no arguments; the view model is looked up by the fragment's uniqueId in the
         * presentation module.
         */
        fun newInstance() = ResubmitRequisitesV2Fragment()
    }
}
