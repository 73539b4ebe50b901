/*
 * Defines two composable lambdas that each call StatusSteps with a fixed list of three Step
 * values. The first marks only the first step done and leaves date and time null on the other two,
 * the same shape the view model builds when the approved and completed timestamps are absent.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_details.view

import androidx.compose.runtime.Composable
import com.zenberel.delivery.ui.profile.wallet.payout_details.viewmodel.PayoutDetailsViewState

// Sample step lists rendered with StatusSteps
internal val lambda1: @Composable () -> Unit = {
    StatusSteps(listOf(
        PayoutDetailsViewState.PayoutStatusBlock.NormalBlock.Step(
            isDone = true,
            title = "creattttttttttttted",
            date = "2 Dec, 2022",
            time = "12:15"),
        PayoutDetailsViewState.PayoutStatusBlock.NormalBlock.Step(
            isDone = false,
            title = "approved",
            date = null,
            time = null),
        PayoutDetailsViewState.PayoutStatusBlock.NormalBlock.Step(
            isDone = false,
            title = "completed",
            date = null,
            time = null)
    ))
}

/**
 * Every step is done and has a date and time, the case of a fully completed payout.
 */
internal val lambda2: @Composable () -> Unit = {
    StatusSteps(listOf(
        PayoutDetailsViewState.PayoutStatusBlock.NormalBlock.Step(
            isDone = true,
            title = "creattttttttttttted",
            date = "2 Dec, 2022",
            time = "12:15"),
        PayoutDetailsViewState.PayoutStatusBlock.NormalBlock.Step(
            isDone = true,
            title = "approved",
            date = "2 Dec, 2022",
            time = "12:15"),
        PayoutDetailsViewState.PayoutStatusBlock.NormalBlock.Step(
            isDone = true,
            title = "completed",
            date = "2 Dec, 2022",
            time = "12:15")
    ))
}
