/*
 * Renders a State and passes both taps out through the caller's callbacks. It keeps no state of
 * its own, so whatever State is passed in is exactly what is drawn.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.viewmodel.RejectionReasonsViewModel

/**
 * A rejected requisite: its title, each reason it was rejected for, and the button that takes
 * its new photo or file.
 */
@Composable
fun RejectionReasonsScreen(
    state: RejectionReasonsViewModel.State,
    onBackClicked: () -> Unit,
    onResubmitClicked: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBackClicked) { Text("←") }
        Text(text = state.title, fontWeight = FontWeight.Bold)
        // Each reason is a bulleted line with 8dp above it; an empty reasons list puts the button
        // directly under the title.
        state.reasons.forEach { Text(text = "• $it", modifier = Modifier.padding(top = 8.dp)) }
        // The button spans the full width, and its label comes from actionTitle, which differs for
        // photo and file requisites.
        Button(onClick = onResubmitClicked, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(text = state.actionTitle)
        }
    }
}
