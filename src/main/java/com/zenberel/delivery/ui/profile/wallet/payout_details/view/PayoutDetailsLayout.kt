/*
 * Renders one payout's details from a PayoutDetailsViewState in a vertically scrolling column: a
 * close button with the title, three labelled values, then a status block. The status block is
 * either an error message that may contain links, or a list of progress steps that StatusSteps
 * draws. Every action goes up through onClosePressed and onLinkClicked, and the layout keeps no
 * state besides its scroll position.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_details.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.zenberel.delivery.ui.profile.wallet.payout_details.viewmodel.PayoutDetailsViewState
import ru.mibetec.ui.account_security.security_selfie.LinkText

/**
 * The details of one payout: id, creation time, amount and its status block.
 */
@Composable
fun PayoutDetailsLayout(
    state: PayoutDetailsViewState,
    onClosePressed: () -> Unit,
    onLinkClicked: (String) -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        Row {
            TextButton(onClick = onClosePressed, modifier = Modifier.testTag("payoutDetailsClose")) {
                Text("\u2715")
            }
            Text(state.title, Modifier.padding(top = 12.dp))
        }
        Text(state.transactionIdTitle, Modifier.padding(top = 16.dp))
        Text(state.transactionId)
        Text(state.createdTitle, Modifier.padding(top = 16.dp))
        // Date and time arrive as separate strings and are shown on one line, separated by a
        // space.
        Text("${state.createdDate} ${state.createdTime}")
        Text(state.amountTitle, Modifier.padding(top = 16.dp))
        Text(state.amount)
        // Each kind of status block gets its own branch, and both show the block title under the
        // section title.
        when (val block = state.statusBlock) {
            is PayoutDetailsViewState.PayoutStatusBlock.ErrorBlock -> {
                Text(block.title, Modifier.padding(top = 16.dp))
                Text(block.blockTitle)
                // The failure message may carry a link, which the coordinator opens.
                LinkText(block.errorMessage, onLinkClicked)
            }
            is PayoutDetailsViewState.PayoutStatusBlock.NormalBlock -> {
                Text(block.title, Modifier.padding(top = 16.dp))
                Text(block.blockTitle)
                StatusSteps(block.steps)
            }
        }
    }
}

/**
 * One row per step: done or not, its title and, when known, its date and time.
 */
@Composable
fun StatusSteps(steps: List<PayoutDetailsViewState.PayoutStatusBlock.NormalBlock.Step>) {
    Column(Modifier.fillMaxWidth()) {
        steps.forEach { step ->
            Row(Modifier.padding(vertical = 4.dp)) {
                // With a null onCheckedChange and enabled set to false, the box only shows whether
                // the step is done, and tapping it changes nothing.
                Checkbox(checked = step.isDone, onCheckedChange = null, enabled = false)
                Column {
                    Text(step.title)
                    // A step without a date shows only its title. With a date, a null time is
                    // dropped by listOfNotNull, so the line reads just the date; otherwise it
                    // reads the date and time joined by a space.
                    if (step.date != null) {
                        Text(listOfNotNull(step.date, step.time).joinToString(" "))
                    }
                }
            }
        }
    }
}
