/*
 * Renders the upload view state as a Compose column, with every user action sent up through the
 * callbacks. The logout button and title sit at the top, the submit area at the bottom, and the
 * texts in between scroll.
 */
package ru.mibetec.ui.account_security.security_selfie.upload

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.mibetec.ui.account_security.security_selfie.LinkText

/**
 * The selfie upload screen: log out, title, the failed-check warning or the description (links go
 * to onSelfieTaken), the note and the button that takes the selfie (a progress while uploading).
 */
@Composable
fun SecuritySelfieUploadLayout(
    viewState: SecuritySelfieUploadViewState,
    onCancelClicked: () -> Unit,
    onSelfieTaken: (String) -> Unit,
    onSubmitClicked: () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = onCancelClicked) {
            Text(viewState.logoutButtonTitle)
        }
        Text(viewState.title, fontWeight = FontWeight.Bold)
        // weight(1f) gives the text column all the height left between the header and the submit
        // area. verticalScroll lets long text scroll while the button stays in view.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The warning and the description are separate optional fields, so both show when both
            // are set. The note always shows.
            viewState.checkFailedWarning?.let { warning ->
                Text(warning.title, fontWeight = FontWeight.Bold)
                LinkText(warning.description, onSelfieTaken)
            }
            viewState.description?.let { LinkText(it, onSelfieTaken) }
            LinkText(viewState.note, onSelfieTaken)
        }
        // In the Uploading state the button is replaced by a spinner, so no submit tap can be made
        // until the state returns to Ready.
        when (val button = viewState.submitButtonState) {
            is SecuritySelfieUploadViewState.SubmitButtonState.Ready ->
                Button(onClick = onSubmitClicked, modifier = Modifier.fillMaxWidth()) {
                    // The title comes from the Ready state itself, so each Ready value can carry
                    // its own label.
                    Text(button.title)
                }
            SecuritySelfieUploadViewState.SubmitButtonState.Uploading -> CircularProgressIndicator()
        }
    }
}
