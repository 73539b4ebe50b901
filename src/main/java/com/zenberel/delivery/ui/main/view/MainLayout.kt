/*
 * Draws the main screen's bottom area from the store's view state and turns every tap into a
 * MainStore.Event. MainLayout collects the state and passes a dispatch lambda down. mainLayout
 * stacks the optional working hint over a 64dp row of tabs, the optional working switch and the
 * chat button, and adds the promo dialog while one is set. mainButton and workingSwitch both hang
 * their caption under a 24dp slot placed the same way, so the labels line up across the row.
 */
package com.zenberel.delivery.ui.main.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenberel.delivery.ui.main.store.MainStore
import com.zenberel.delivery.ui.main.store.MainViewState

/**
 * The main screen's bottom bar (the visible tabs, the working switch, the chat) with the working
 * hint and the promo popup; every tap goes to the store as an event.
 */
@Composable
fun MainLayout(store: MainStore) {
    // collectAsState reads the store's current state and recomposes on each new one.
    val state by store.viewStates().collectAsState()
    // The state is cast to MainViewState, so any other state type would throw ClassCastException
    // here.
    mainLayout(state as MainViewState) { store.dispatch(it) }
}

@Composable
private fun mainLayout(state: MainViewState, dispatch: (MainStore.Event) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // The hint appears above the row only while its state is non-null. Its action sends the
        // same WorkingClicked event as the switch.
        state.workingHintState?.let {
            workingHint(
                Modifier.fillMaxWidth(),
                it,
                onDismiss = { dispatch(MainStore.Event.WorkingHintDismissed) },
                onAction = { dispatch(MainStore.Event.WorkingClicked) }
            )
        }
        // Every child takes weight 1f, so all buttons share the width evenly: with three tabs, the
        // switch and chat, each gets a fifth.
        Row(Modifier.fillMaxWidth().height(64.dp), verticalAlignment = Alignment.CenterVertically) {
            state.visibleTabs.forEach { tab ->
                mainButton(
                    Modifier.weight(1f),
                    tab.iconSelected,
                    tab.iconUnselected,
                    tab.label,
                    tab.isSelected,
                    tab.isUnread
                ) { dispatch(MainStore.Event.TabClicked(tab.tab)) }
            }
            (state.workingState as? MainViewState.WorkingState.Idle)?.let {
                // The switch shows only in the Idle working state. In any other state it is left
                // out and the remaining buttons widen.
                workingSwitch(Modifier.weight(1f), it) { dispatch(MainStore.Event.WorkingClicked) }
            }
            // Chat always sits last, is never drawn selected and passes the same icon for both
            // states.
            mainButton(
                Modifier.weight(1f),
                state.chatTab.icon,
                state.chatTab.icon,
                state.chatTab.label,
                false,
                state.chatTab.isUnread
            ) { dispatch(MainStore.Event.ChatClicked) }
        }
    }
    // The dialog is drawn after the Column and shows while promoPopupState is non-null. An outside
    // tap and each of the two buttons send their own event, and closing the dialog is up to the
    // store.
    state.promoPopupState?.let {
        AlertDialog(
            onDismissRequest = { dispatch(MainStore.Event.PromoPopupClickedOutside) },
            title = { Text(it.title.toString()) },
            text = { Text(it.message.toString()) },
            confirmButton = {
                TextButton({ dispatch(MainStore.Event.PromoPopupPositiveButtonClicked) }) { Text(it.positiveButtonText) }
            },
            dismissButton = {
                TextButton({ dispatch(MainStore.Event.PromoPopupNegativeButtonClicked) }) { Text(it.negativeButtonText) }
            }
        )
    }
}

/**
 * A tab: its icon (the selected one while selected) with the label below, bold when selected and
 * marked with a dot when unread.
 */
@Composable
private fun mainButton(
    modifier: Modifier,
    iconRes: Int,
    selectedIconRes: Int,
    label: String,
    isSelected: Boolean,
    isUnread: Boolean,
    onClick: () -> Unit
) {
    ConstraintLayout(modifier.clickable(onClick = onClick)) {
        val (icon, text) = createRefs()
        Image(
            painterResource(if (isSelected) selectedIconRes else iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp).constrainAs(icon) {
                // This is the same placement as WorkingStateIconConstraint, so tab icons and the
                // working switch sit level.
                centerHorizontallyTo(parent)
                top.linkTo(parent.top, 8.dp)
            }
        )
        // An unread tab gets a trailing dot, so "Orders" becomes "Orders •". The label is kept to
        // one line.
        Text(
            if (isUnread) "$label •" else label,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1,
            modifier = Modifier.constrainAs(text, iconConstraints(icon))
        )
    }
}

@Composable
private fun workingSwitch(
    modifier: Modifier,
    state: MainViewState.WorkingState.Idle,
    onToggle: () -> Unit
) {
    ConstraintLayout(modifier) {
        val (icon, text) = createRefs()
        WorkingStateSwitch(icon, state, onToggle)
        // The caption uses the same iconConstraints as the tab labels, so it lines up with them.
        Text(state.caption, maxLines = 1, modifier = Modifier.constrainAs(text, iconConstraints(icon)))
    }
}

@Composable
private fun workingHint(
    modifier: Modifier,
    state: MainViewState.WorkingHintViewState,
    onDismiss: () -> Unit,
    onAction: () -> Unit
) {
    Column(modifier.padding(16.dp)) {
        Text(state.title, fontWeight = FontWeight.Bold)
        state.description?.let { Text(it) }
        Row {
            // The action button is labelled with tabTitle, while cancel uses the platform's own
            // string.
            TextButton(onAction) { Text(state.tabTitle) }
            TextButton(onDismiss) { Text(stringResource(android.R.string.cancel)) }
        }
    }
}
