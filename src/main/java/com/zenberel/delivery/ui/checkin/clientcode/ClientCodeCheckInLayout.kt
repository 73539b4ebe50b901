/*
 * Renders a ClientCodeCheckInViewState as a Compose column and passes user input back through the
 * three callbacks. It holds no state of its own, so every change must come back from the caller as
 * a new state.
 */
package com.zenberel.delivery.ui.checkin.clientcode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.talledor.base.ui.compose.components.TopAppBar
import designsystem.DesignSystem

/**
 * The client code screen: title bar with back, the point's address, the hint, the code field and
 * the submit button (a progress indicator while the code is being checked).
 */
@Composable
fun ClientCodeCheckInLayout(
    state: ClientCodeCheckInViewState,
    onCodeChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        DesignSystem.TopAppBar(title = state.title, showBackButton = true, backClick = onBack)
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(state.caption, Modifier.padding(bottom = 8.dp))
            Text(state.message, Modifier.padding(bottom = 16.dp))
            // The field is disabled while the code is being submitted and asks for a numeric
            // keyboard. Each keystroke goes to onCodeChanged, but the field shows only
            // codeInputValue, so the caller must write the new value back into the state.
            TextField(
                value = state.codeInputValue,
                onValueChange = onCodeChanged,
                label = { Text(state.codeInputTitle) },
                enabled = !state.isSubmittingCode,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth().testTag("client_code_input")
            )
            // While the code is being submitted, a spinner takes the button's place, so onSubmit
            // cannot fire twice from this screen.
            if (state.isSubmittingCode) {
                CircularProgressIndicator(Modifier.padding(top = 16.dp))
            } else {
                Button(onClick = onSubmit, modifier = Modifier.padding(top = 16.dp).testTag("client_code_submit")) {
                    // The button's label reuses the screen title.
                    Text(state.title)
                }
            }
        }
    }
}
