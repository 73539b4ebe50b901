/*
 * Renders the notification details screen from the view model's state. NotificationDetailsLayout
 * reads the current state and passes it, together with the back and link handlers, to a stateless
 * view. That view puts a top bar with a back button above a scrolling column that holds a single
 * notification cell built from the state's id, time and text. The preview draws the stateless view
 * with fixed sample data inside the design theme.
 */
package com.zenberel.delivery.ui.notification_details.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.talledor.base.ui.compose.components.TopAppBar
import com.talledor.base.ui.compose.theme.DesignTheme
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsViewModel
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsViewState

import designsystem.DesignSystem

@Composable
fun NotificationDetailsLayout(
    viewModel: NotificationDetailsViewModel,
) {
    // collectAsState needs a StateFlow here, since no initial value is given; each new state
    // emitted by the view model recomposes this layout with that snapshot.
    val state = viewModel.viewStates().collectAsState().value
    NotificationDetailsView(
        state = state,
        onBackPressed = viewModel::onBackPressed,
        onLinkClicked = viewModel::onLinkClicked,
    )
}

@Composable
private fun NotificationDetailsView(
    state: NotificationDetailsViewState,
    onBackPressed: () -> Unit,
    onLinkClicked: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        DesignSystem.TopAppBar(
            showBackButton = true,
            backClick = onBackPressed,
            title = state.title,
        )
        // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls
        // with it, while the top bar above stays fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    vertical = 8.dp,
                )
        ) {
            // Arguments are positional in the order id, time, text, cell click, link click; time
            // and text are both strings, so swapping them would still compile.
            NotificationCellLayout(
                state.notificationItem.id,
                state.notificationItem.time,
                state.notificationItem.text,
                // Cell clicks are ignored on the details screen
                {},
                onLinkClicked,
            )
        }
    }
}

@Preview
@Composable
private fun NotificationDetailsPreview() {
    DesignSystem.DesignTheme {
        NotificationDetailsView(
            state = NotificationDetailsViewState(
                title = "Notification Details",
                notificationItem = NotificationDetailsViewState.NotificationItem(
                    id = 123L,
                    time = "01 Jan 2025",
                    text = "TEST PENDING"
                )
            ),
            onBackPressed = {},
            onLinkClicked = {},
        )
    }
}
