/*
 * Draws the payout history screen from a PridaRoViewState: a top row with close, title and reload,
 * an optional refresh spinner, then content chosen by the list state. The list state moves through
 * idle, first-page loading, first-page error and a loaded page, and only the loaded page builds
 * rows, each drawn by PridaRoItem. Every tap is passed to a callback, so the layout holds no state
 * and the view model decides what reload, retry and item taps do.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_history.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel.PridaRoViewState

/**
 * The payout history list, its first-page loader or error, and the empty message.
 */
@Composable
fun PridaRoLayout(
    state: PridaRoViewState,
    closeHistoryClicked: () -> Unit,
    reloadHistoryClicked: () -> Unit,
    retryClicked: () -> Unit,
    itemClicked: (PridaRoViewState.ListItem) -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = closeHistoryClicked, modifier = Modifier.testTag("payoutHistoryClose")) {
                Text("\u2715")
            }
            Text(state.title, Modifier.weight(1f))
            TextButton(onClick = reloadHistoryClicked, modifier = Modifier.testTag("payoutHistoryReload")) {
                Text("\u21BB")
            }
        }
        // The refresh spinner sits above whatever list state is shown, so a loaded list stays
        // visible while it refreshes.
        if (state.isRefreshingListState) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        }
        when (val listState = state.listState) {
            // Until the first load starts, nothing is drawn below the top row.
            PridaRoViewState.ListState.InitialPageIdle -> {}
            PridaRoViewState.ListState.InitialPageLoading -> LazyColumn {
                item(content = ComposableSingletonsPridaRoLayoutKt.`lambda-2`)
            }
            is PridaRoViewState.ListState.InitialPageError -> Column(Modifier.padding(16.dp)) {
                Text(listState.message, Modifier.testTag("payoutHistoryError"))
                // This retry button calls retryClicked, which is separate from the reload button
                // in the top row.
                TextButton(onClick = retryClicked, modifier = Modifier.testTag("payoutHistoryRetry")) {
                    Text("\u21BB")
                }
            }
            is PridaRoViewState.ListState.LoadedInitialPage -> LazyColumn(Modifier.testTag("payoutHistoryList")) {
                // When the loaded page has an empty-data message, it goes first, and its title and
                // message are each drawn only when not null.
                listState.emptyDataMessage?.let { empty ->
                    item {
                        Column(Modifier.fillMaxWidth().padding(16.dp)) {
                            empty.title?.let { Text(it) }
                            empty.message?.let { Text(it, Modifier.testTag("payoutHistoryEmpty")) }
                        }
                    }
                    item(content = ComposableSingletonsPridaRoLayoutKt.`lambda-1`)
                }
                // Rows are keyed by each item's key, so keys must be unique within the list,
                // because LazyColumn rejects duplicate keys.
                items(listState.items, key = { it.key }) { item -> PridaRoItem(item, itemClicked) }
                // A spinner is appended after the rows while the next page loads.
                if (listState.isLoadingNextPage) {
                    item { CircularProgressIndicator(Modifier.padding(16.dp)) }
                }
            }
        }
    }
}

@Composable
private fun PridaRoItem(item: PridaRoViewState.ListItem, itemClicked: (PridaRoViewState.ListItem) -> Unit) {
    // Each list item kind has its own look. Payout rows and page-state rows pass themselves to
    // itemClicked when tapped, while date headers and the end-of-list line take no taps.
    when (item) {
        is PridaRoViewState.ListItem.DateHeader -> Text(item.text, Modifier.padding(16.dp))
        is PridaRoViewState.ListItem.PayoutTransactionItem -> Row(
            Modifier
                .fillMaxWidth()
                .testTag("payout_" + item.id)
                .clickable { itemClicked(item) }
                .padding(16.dp)
        ) {
            Column(Modifier.weight(1f)) {
                Text(item.amountText)
                Text(item.title)
            }
            // The status badge is tinted with the background colour of the item's colour scheme,
            // which the view model picks from the payout status.
            Box(Modifier.background(item.colorScheme.backgroundColor()).padding(4.dp)) {
                Text(item.statusTitle)
            }
        }
        is PridaRoViewState.ListItem.PageStateItem -> Row(
            Modifier.fillMaxWidth().clickable { itemClicked(item) }.padding(16.dp)
        ) {
            if (item.isProgressVisible) {
                CircularProgressIndicator()
            }
            item.text?.let { Text(it) }
        }
        is PridaRoViewState.ListItem.EndOfScrollItem -> Text(item.message, Modifier.padding(16.dp))
    }
}
