/*
 * Draws the notifications screen from NotificationsViewState: a top bar, then a body chosen by its
 * Body type. NotificationsLayout collects the view model's state and wires the view model's
 * methods to callbacks. NotificationsView chooses between loading, empty, error and list.
 * NotificationList renders headers, notification cells and progress rows, and asks for the next
 * page when the last row comes into view. Link taps go back up to the view model's openUrl.
 */
package com.zenberel.delivery.ui.notifications.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talledor.base.ui.compose.components.TopAppBar
import com.zenberel.delivery.ui.notification_details.view.NotificationCellLayout
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsViewModel
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsViewState
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsViewState.NotificationItem
import designsystem.DesignSystem

/**
 * Stateful entry point: reads the view model's state and hands its actions down.
 */
@Composable
fun NotificationsLayout(viewModel: NotificationsViewModel) {
    // The state is read on every recomposition, so the body follows each new state.
    val state = viewModel.viewStates().collectAsState().value
    NotificationsView(
        state = state,
        onBackPressed = viewModel::goBack,
        onRetry = { viewModel.refresh() },
        onLoadMore = viewModel::loadMore,
        onLinkClicked = { viewModel.openUrl(it) },
    )
}

@Composable
private fun NotificationsView(
    state: NotificationsViewState,
    onBackPressed: () -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onLinkClicked: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        DesignSystem.TopAppBar(
            showBackButton = true,
            backClick = onBackPressed,
            title = state.title,
        )
        // Binding body lets the smart cast reach its error text and content fields.
        when (val body = state.body) {
            NotificationsViewState.Body.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.testTag("notifications_loading"))
            }

            // Empty draws a blank full-size box that only carries a test tag.
            NotificationsViewState.Body.Empty -> Box(Modifier.fillMaxSize().testTag("notifications_empty"))

            is NotificationsViewState.Body.FullScreenError -> Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(body.text, modifier = Modifier.testTag("notifications_error"))
                // Retry calls refresh on the view model.
                TextButton(onClick = onRetry, modifier = Modifier.testTag("notifications_retry")) {
                    Text(body.button)
                }
            }

            is NotificationsViewState.Body.Content -> NotificationList(body, onLoadMore, onLinkClicked)
        }
    }
}

@Composable
private fun NotificationList(
    content: NotificationsViewState.Body.Content,
    onLoadMore: () -> Unit,
    onLinkClicked: (String) -> Unit,
) {
    val listState = rememberLazyListState()
    // The next page is asked for once the last row shows.
    val atEnd by remember {
        // derivedStateOf recomputes only when the layout info changes, and atEnd changes only when
        // the answer does. With 20 items, a last visible index of 19 meets 19 and gives true. An
        // empty list has no visible item and gives false.
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            last != null && last >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // The effect is keyed on atEnd, so it runs once per change: onLoadMore fires when the end
    // comes into view, not on every frame spent there. A list short enough to fit on the screen
    // triggers it at once.
    LaunchedEffect(atEnd) {
        if (atEnd) onLoadMore()
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // A thin bar above the list marks a refresh of content that is already shown.
        if (content.isRefreshingList) {
            LinearProgressIndicator(Modifier.fillMaxWidth().testTag("notifications_refreshing"))
        }
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize().testTag("notifications_list")) {
            // Keys from each item keep each row's state tied to its item as pages are added or
            // reordered.
            items(content.items, key = { it.key }) { item ->
                when (item) {
                    is NotificationItem.Header -> Text(
                        text = item.title,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    )

                    is NotificationItem.Notification -> NotificationCellLayout(
                        item.id,
                        item.time,
                        item.text,
                        {},
                        onLinkClicked,
                    )

                    // Progress is a single object, so it is matched by value and shows a centred
                    // spinner row.
                    NotificationItem.Progress -> Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}
