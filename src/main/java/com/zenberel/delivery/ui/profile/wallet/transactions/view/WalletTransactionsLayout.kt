/*
 * Draws the whole wallet screen as one LazyColumn: a top row with close and title, the balance
 * header, a row of filter chips, then the rows that content adds for the current ContentState. The
 * callbacks come in from the caller and are only handed to the composable that draws the matching
 * control, so the layout keeps no state. BalanceHeader, ActionButton, ListItemRow and
 * TransactionRow split the drawing, and content also asks for the next page once the last row is
 * composed.
 */
package com.zenberel.delivery.ui.profile.wallet.transactions.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.zenberel.delivery.R
import androidx.compose.ui.unit.dp
import com.zenberel.delivery.ui.profile.wallet.transactions.viewmodel.WalletTransactionsViewState
import com.zenberel.delivery.ui.profile.wallet.transactions.viewmodel.WalletTransactionsViewState.ListItem

/**
 * The wallet: balance header with its actions, filter chips, then the transactions list, a
 * loader, an error, or an empty message.
 */
@Composable
fun WalletTransactionsLayout(
    state: WalletTransactionsViewState,
    onCloseClicked: () -> Unit,
    onWithdrawClicked: () -> Unit,
    onWithdrawalsInfoClicked: () -> Unit,
    onTopUpClicked: () -> Unit,
    onCriticalBalanceInfoClicked: () -> Unit,
    onPayoutHistoryClicked: () -> Unit,
    onVirtualAccountClicked: () -> Unit,
    onPointsBalanceClicked: () -> Unit,
    onBalanceTotalClicked: () -> Unit,
    onFilterClicked: (WalletTransactionsViewState.FiltersHeader.Filter.Type) -> Unit,
    onFilterCleared: (WalletTransactionsViewState.FiltersHeader.Filter.Type) -> Unit,
    onListItemClicked: (ListItem) -> Unit,
    onNextPageReached: () -> Unit
) {
    LazyColumn(Modifier.fillMaxSize().testTag("walletTransactions")) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onCloseClicked, modifier = Modifier.testTag("walletClose")) {
                    Text("\u2715")
                }
                Text(state.title)
            }
        }
        // The balance header takes eight of the callbacks; which of them can fire depends on the
        // header's form and fields.
        item {
            BalanceHeader(
                state.balanceHeader,
                onTopUpClicked,
                onWithdrawalsInfoClicked,
                onWithdrawClicked,
                onCriticalBalanceInfoClicked,
                onVirtualAccountClicked,
                onPointsBalanceClicked,
                onBalanceTotalClicked,
                onPayoutHistoryClicked
            )
        }
        item {
            Row(Modifier.padding(horizontal = 16.dp)) {
                // Chips are drawn in the order of filtersHeader.items, and a tap on a chip reports
                // its type to onFilterClicked.
                state.filtersHeader.items.forEach { filter ->
                    Row(
                        Modifier
                            .padding(end = 8.dp)
                            .testTag("filter_" + filter.type.name)
                            .clickable { onFilterClicked(filter.type) }
                    ) {
                        Text(filter.title)
                        // Only a selected chip shows the clear mark. The mark has its own click
                        // handler, so a tap on it goes to onFilterCleared rather than to the
                        // chip's onFilterClicked.
                        if (filter.isSelected) {
                            Text(
                                " \u2715",
                                Modifier
                                    .testTag("filterClear_" + filter.type.name)
                                    .clickable { onFilterCleared(filter.type) }
                            )
                        }
                    }
                }
            }
        }
        // The content rows are added straight into this LazyColumn, after the three header items.
        content(state.content, onListItemClicked, onNextPageReached)
    }
}

@Composable
private fun BalanceHeader(
    header: WalletTransactionsViewState.BalanceHeader,
    onTopUpClicked: () -> Unit,
    onWithdrawalsInfoClicked: () -> Unit,
    onWithdrawClicked: () -> Unit,
    onCriticalBalanceInfoClicked: () -> Unit,
    onVirtualAccountClicked: () -> Unit,
    onPointsBalanceClicked: () -> Unit,
    onBalanceTotalClicked: () -> Unit,
    onPayoutHistoryClicked: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // The Simple form shows only the amount, so none of the callbacks passed here can fire for
        // it.
        when (header) {
            is WalletTransactionsViewState.BalanceHeader.Simple ->
                Text(header.amount, Modifier.testTag("balanceAmount"))
            is WalletTransactionsViewState.BalanceHeader.Full -> {
                // The total opens the picker of the courier's balances.
                Column(Modifier.testTag("balanceTotal").clickable(onClick = onBalanceTotalClicked)) {
                    Text(header.title)
                    Text(
                        header.amount,
                        Modifier.testTag("balanceAmount"),
                        color = if (header.isAmountNegative) Color.Red else Color.Unspecified
                    )
                }
                // Points, the critical-balance button, each action button and the contracts button
                // appear only when their field is set or true. The payout history button is always
                // shown in the Full form.
                header.courierPointsInfo?.let {
                    Text(it.title + " " + it.value, Modifier.testTag("pointsBalance").clickable(onClick = onPointsBalanceClicked))
                }
                // A negative balance both turns the amount red and adds the button that calls
                // onCriticalBalanceInfoClicked.
                if (header.isAmountNegative) {
                    TextButton(onClick = onCriticalBalanceInfoClicked, modifier = Modifier.testTag("criticalBalance")) {
                        Text("!")
                    }
                }
                // Each action is drawn only when present; the bank-details action calls
                // onWithdrawalsInfoClicked.
                Row {
                    header.topUpAction?.let { ActionButton(it, "topUp", onTopUpClicked) }
                    header.withdrawAction?.let { ActionButton(it, "withdraw", onWithdrawClicked) }
                    header.bankDetailsAction?.let { ActionButton(it, "bankDetails", onWithdrawalsInfoClicked) }
                }
                // The button tagged chargeOrders calls onVirtualAccountClicked and appears only
                // when the courier has contracts.
                if (header.hasContracts) {
                    TextButton(onClick = onVirtualAccountClicked, modifier = Modifier.testTag("chargeOrders")) {
                        Text("\u2630")
                    }
                }
                TextButton(onClick = onPayoutHistoryClicked, modifier = Modifier.testTag("payoutHistory")) {
                    Text(stringResource(R.string.payout_history_title))
                }
            }
        }
    }
}

/**
 * Draws one header action as a text button with the action's title; the tag tells the three
 * actions apart in tests.
 */
@Composable
private fun ActionButton(
    action: WalletTransactionsViewState.BalanceHeader.Full.Action,
    tag: String,
    onClick: () -> Unit
) {
    TextButton(onClick = onClick, modifier = Modifier.testTag(tag)) {
        Text(action.title)
    }
}

/**
 * Adds the rows for one ContentState to the enclosing LazyColumn: nothing for Empty, a centred
 * spinner for Loading, and the message for ErrorState. For Items it adds the optional empty
 * message, then the rows, then an optional bottom spinner.
 */
private fun LazyListScope.content(
    content: WalletTransactionsViewState.ContentState,
    onListItemClicked: (ListItem) -> Unit,
    onNextPageReached: () -> Unit
) {
    when (content) {
        WalletTransactionsViewState.ContentState.Empty -> {}
        WalletTransactionsViewState.ContentState.Loading -> item {
            Box(Modifier.fillMaxWidth().padding(32.dp)) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
        is WalletTransactionsViewState.ContentState.ErrorState -> item {
            // The list loads again as the screen comes back.
            Text(content.message, Modifier.fillMaxWidth().padding(16.dp).testTag("walletError"))
        }
        is WalletTransactionsViewState.ContentState.Items -> {
            content.emptyState?.let { empty ->
                item {
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        empty.title?.let { Text(it) }
                        Text(empty.message, Modifier.testTag("walletEmpty"))
                    }
                }
            }
            // The items lambda runs only for existing rows, so last() below is never called on an
            // empty list. The check uses identity, so only the exact last instance matches, even
            // if an equal item sits earlier.
            items(content.items) { item ->
                ListItemRow(item, onListItemClicked)
                // Reaching the last row asks for the next page.
                if (item === content.items.last()) {
                    // While the last row stays composed, recompositions do not repeat the request.
                    // It fires again when the list size changes, or when the row re-enters
                    // composition after scrolling out.
                    LaunchedEffect(content.items.size) { onNextPageReached() }
                }
            }
            if (content.showLoader) {
                item {
                    Box(Modifier.fillMaxWidth().padding(16.dp)) {
                        CircularProgressIndicator(Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }
}

@Composable
private fun ListItemRow(item: ListItem, onListItemClicked: (ListItem) -> Unit) {
    // Group and page-state rows pass themselves to onListItemClicked, and what a tap does is up to
    // the caller. Date headers and footers take no taps.
    when (item) {
        is ListItem.DateHeader -> Text(item.title, Modifier.padding(16.dp))
        is ListItem.RegularTransactionItem -> TransactionRow(item, onListItemClicked)
        is ListItem.Group -> Column {
            Row(
                Modifier
                    .fillMaxWidth()
                    .testTag("group_" + item.items.first().id)
                    .clickable { onListItemClicked(item) }
                    .padding(16.dp)
            ) {
                Text(item.title, Modifier.weight(1f))
                Text(item.count)
            }
            // Members are drawn only while the group is expanded, each through the same
            // TransactionRow as a standalone transaction.
            if (item.isExpanded) {
                item.items.forEach { TransactionRow(it, onListItemClicked) }
            }
        }
        is ListItem.Footer -> Text(item.text, Modifier.padding(16.dp))
        is ListItem.PageStateItem -> Row(
            Modifier
                .fillMaxWidth()
                .testTag("pageState")
                .clickable { onListItemClicked(item) }
                .padding(16.dp)
        ) {
            if (item.loading) {
                CircularProgressIndicator()
            }
            item.message?.let { Text(it) }
        }
    }
}

@Composable
private fun TransactionRow(item: ListItem.RegularTransactionItem, onListItemClicked: (ListItem) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .testTag("transaction_" + item.id)
            .clickable(enabled = item.isClickable) { onListItemClicked(item) }
            .padding(16.dp)
    ) {
        Column(Modifier.weight(1f)) {
            Text(item.title)
            item.subtitle?.let { Text(it) }
        }
        Text(item.amount)
    }
}
