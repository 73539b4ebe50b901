/*
 * Draws the bonuses screen in Compose from one BonusesViewState: a back row with the title, an
 * optional tab row, then either the active or the finished bonuses list. Every user action leaves
 * through a callback parameter, so the composables keep no state of their own apart from the lazy
 * list positions. Each list is a when over its state: a loading spinner, an error with retry, or
 * content with a thin bar shown during refreshes. BonusCard and the milestone helpers are shared
 * by the base, referrer and referral entries that ActiveItemsLazyColumnContent places in the
 * active list.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesTab
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState

/**
 * The bonuses screen: a tab row over the active bonuses (with the referral programme and the
 * promo code input) and the finished ones.
 */
@Composable
fun BonusesLayout(
    viewState: BonusesViewState,
    onBackPressed: () -> Unit,
    onRefreshActiveRequested: () -> Unit,
    onRefreshFinishedRequested: () -> Unit,
    openLink: (String) -> Unit,
    onCopyPromoCodeClicked: () -> Unit,
    onShareReferralClicked: () -> Unit,
    onPromoCodeChanged: (String) -> Unit,
    onSubmitPromoCodeClicked: () -> Unit,
    onLoadMoreReferralBonusesClicked: () -> Unit,
    onLoadMoreFinishedBonusesClicked: () -> Unit,
    toggleBonusExpanded: (Long) -> Unit,
    onTabClicked: (BonusesViewState.Tab) -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Test tags name the interactive views for UI tests, and a test that looks a tag up
            // fails if the tag is renamed.
            TextButton(onClick = onBackPressed, modifier = Modifier.testTag("bonusesBack")) {
                Text("\u2190")
            }
            Text(viewState.title)
        }
        if (viewState.tabs.isNotEmpty()) {
            // A negative activeTabIndex is clamped to 0, so -1 puts the indicator on the first
            // tab.
            TabRow(selectedTabIndex = viewState.activeTabIndex.coerceAtLeast(0)) {
                viewState.tabs.forEach { tab ->
                    Tab(
                        selected = tab.selected,
                        onClick = { onTabClicked(tab) },
                        modifier = Modifier.testTag("bonusesTab_" + tab.tab.name),
                        text = { Text(tab.name) }
                    )
                }
            }
        }
        // The choice reads the tabs' selected flags, not activeTabIndex. Any state without a
        // selected FINISHED tab shows the active list, including no tabs at all.
        if (viewState.tabs.firstOrNull { it.selected }?.tab != BonusesTab.FINISHED) {
            ActiveBonuses(
                viewState.activeBonusesState,
                onRefreshActiveRequested,
                openLink,
                onCopyPromoCodeClicked,
                onShareReferralClicked,
                onPromoCodeChanged,
                onSubmitPromoCodeClicked,
                onLoadMoreReferralBonusesClicked,
                toggleBonusExpanded
            )
        } else {
            FinishedBonuses(viewState.finishedBonusesState, onRefreshFinishedRequested, onLoadMoreFinishedBonusesClicked)
        }
    }
}

@Composable
private fun ActiveBonuses(
    state: BonusesViewState.ActiveBonusesState,
    onRefreshActiveRequested: () -> Unit,
    openLink: (String) -> Unit,
    onCopyPromoCodeClicked: () -> Unit,
    onShareReferralClicked: () -> Unit,
    onPromoCodeChanged: (String) -> Unit,
    onSubmitPromoCodeClicked: () -> Unit,
    onLoadMoreReferralBonusesClicked: () -> Unit,
    toggleBonusExpanded: (Long) -> Unit
) {
    // Empty draws nothing, leaving the area below the tabs blank.
    when (state) {
        BonusesViewState.ActiveBonusesState.Loading -> Box(Modifier.fillMaxSize()) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        BonusesViewState.ActiveBonusesState.Empty -> {}
        is BonusesViewState.ActiveBonusesState.FullScreenError -> Column(Modifier.padding(16.dp)) {
            Text(state.text, Modifier.testTag("bonusesError"))
            Button(onClick = onRefreshActiveRequested, modifier = Modifier.testTag("bonusesRetry")) {
                Text(state.button)
            }
        }
        is BonusesViewState.ActiveBonusesState.Content -> {
            // The list state is remembered while Content stays on screen. Leaving it, for example
            // to Loading, drops the state, and the list opens at the top again.
            val listState = rememberLazyListState()
            // The list opens at the item the screen was asked to show, e.g. the referrer bonus.
            LaunchedEffect(state.focusedItemIndex) {
                // The effect restarts only when focusedItemIndex changes; index 0 is the top,
                // where the list already opens, so no scroll is needed.
                if (state.focusedItemIndex > 0) {
                    scrollToActiveItems(listState, state)
                }
            }
            // During a refresh the thin bar sits above the kept items, instead of the items being
            // replaced by a spinner.
            if (state.isRefreshingList) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
            }
            LazyColumn(
                Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("bonusesActiveList"),
                state = listState,
                content = ActiveItemsLazyColumnContent(
                    state,
                    onPromoCodeChanged,
                    onSubmitPromoCodeClicked,
                    openLink,
                    onCopyPromoCodeClicked,
                    onShareReferralClicked,
                    onLoadMoreReferralBonusesClicked,
                    toggleBonusExpanded
                )
            )
        }
    }
}

@Composable
private fun FinishedBonuses(
    state: BonusesViewState.FinishedBonusesState,
    onRefreshFinishedRequested: () -> Unit,
    onLoadMoreFinishedBonusesClicked: () -> Unit
) {
    when (state) {
        BonusesViewState.FinishedBonusesState.Loading -> Box(Modifier.fillMaxSize()) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        is BonusesViewState.FinishedBonusesState.Content -> {
            if (state.isRefreshingList) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
            }
            // No list state is passed here, so the column keeps its default one and the screen
            // never scrolls it.
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("bonusesFinishedList")) {
                // Items are keyed, so each key must be unique within the list or LazyColumn
                // throws; the keys also keep item positions stable across updates.
                items(state.items, key = { it.key }) { item ->
                    when (item) {
                        // Progress is an object matched by equality; the other entries are classes
                        // matched by type.
                        BonusesViewState.FinishedBonusesState.FinishedItem.Progress ->
                            CircularProgressIndicator(Modifier.padding(16.dp))
                        is BonusesViewState.FinishedBonusesState.FinishedItem.Empty ->
                            Column(Modifier.padding(16.dp)) {
                                Text(item.message, Modifier.testTag("bonusesFinishedEmpty"))
                                // The retry reloads the finished list through
                                // onRefreshFinishedRequested.
                                TextButton(onClick = onRefreshFinishedRequested) { Text("\u21BB") }
                            }
                        is BonusesViewState.FinishedBonusesState.FinishedItem.Header ->
                            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                                Text(item.title, Modifier.weight(1f))
                                Text(item.amount.toString())
                            }
                        is BonusesViewState.FinishedBonusesState.FinishedItem.LoadMore ->
                            TextButton(
                                onClick = onLoadMoreFinishedBonusesClicked,
                                modifier = Modifier.testTag("bonusesFinishedLoadMore")
                            ) { Text(item.title) }
                        is BonusesViewState.FinishedBonusesState.FinishedItem.Transaction ->
                            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                                Column(Modifier.weight(1f)) {
                                    Text(item.title)
                                    Text(item.status + " " + item.date)
                                }
                                Text(item.amount.toString())
                            }
                    }
                }
            }
        }
    }
}

@Composable
internal fun ActiveBonusItem(item: BonusesViewState.BonusItem.BaseItem, onLinkClicked: (String) -> Unit) {
    // A base item shows only the common card body, with no extra content.
    BonusCard(item) {}
}

@Composable
internal fun ReferrerBonusItem(
    item: BonusesViewState.BonusItem.ReferrerItem,
    onLinkClicked: (String) -> Unit,
    onCopyPromoCodeClicked: () -> Unit,
    onSharePromoCodeClicked: () -> Unit
) {
    BonusCard(item) {
        // The promo code section appears only when myPromoCodeInfo is present; otherwise the
        // referrer card looks like a base card.
        item.myPromoCodeInfo?.let { info ->
            Text(info.title, Modifier.padding(top = 8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Tapping the code text calls onCopyPromoCodeClicked, and the arrow button next to
                // it calls onSharePromoCodeClicked.
                Text(
                    info.code,
                    Modifier
                        .weight(1f)
                        .testTag("myPromoCode")
                        .clickable(onClick = onCopyPromoCodeClicked)
                )
                TextButton(onClick = onSharePromoCodeClicked, modifier = Modifier.testTag("sharePromoCode")) {
                    Text("\u21AA")
                }
            }
            // The conditions link is shown only when both its title and its URL are set.
            if (info.conditionsLinkTitle != null && info.conditionsLinkUrl != null) {
                TextButton(onClick = { onLinkClicked(info.conditionsLinkUrl) }) {
                    Text(info.conditionsLinkTitle)
                }
            }
        }
    }
}

@Composable
private fun BonusCard(item: BonusesViewState.BonusItem, extra: @Composable () -> Unit) {
    // The column order sets the card layout: title and total, optional time limits, description,
    // milestone summary, milestones, footnote, then the caller's extra content.
    Column(
        Modifier
            .fillMaxWidth()
            .background(item.colorScheme.backgroundColor())
            .padding(16.dp)
    ) {
        Row {
            Text(item.title, Modifier.weight(1f))
            Text(item.totalAmount)
        }
        item.timeRestrictions?.let { Text(it) }
        Text(item.description.toString(), Modifier.padding(top = 8.dp))
        item.milestoneSummary?.let { MilestoneSummary(it) }
        item.milestones.forEach { Milestone(it) }
        item.footnote?.let { Text(it, Modifier.padding(top = 8.dp)) }
        extra()
    }
}

@Composable
private fun MilestoneSummary(summary: BonusesViewState.BonusMilestoneSummary) {
    Column(Modifier.padding(top = 8.dp)) {
        Text(summary.counterPart1 + " " + summary.counterPart2)
        // Progress is (current − min) / (max − min), clamped to 0..1. With min 0 and max 10,
        // current 4 gives 0.4 and current 12 gives 1. The range is at least 1, so equal bounds
        // give a defined value instead of a division by zero.
        val range = (summary.maxValue - summary.minValue).coerceAtLeast(1)
        LinearProgressIndicator(
            progress = ((summary.currentValue - summary.minValue).toFloat() / range).coerceIn(0f, 1f),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun Milestone(milestone: BonusesViewState.BonusMilestone) {
    Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
        Text(milestone.value.toString(), Modifier.weight(1f))
        Text(milestone.amount)
    }
    // Milestone adds two children to the caller's column: the value and amount row, and, when
    // present, the note below it at full width.
    milestone.note?.let { Text(it) }
}

@Composable
internal fun ReferralTitle(item: BonusesViewState.BonusListEntry.Title) {
    Text(item.title, Modifier.padding(vertical = 8.dp))
}

@Composable
internal fun ReferralItem(item: BonusesViewState.BonusListEntry.Referral, onExpandButtonClicked: (Long) -> Unit) {
    // The whole entry works as the expand toggle: a tap anywhere passes the referral's id to
    // onExpandButtonClicked.
    Column(
        Modifier
            .fillMaxWidth()
            .testTag("referral_" + item.id)
            .clickable { onExpandButtonClicked(item.id) }
            .padding(vertical = 8.dp)
    ) {
        Row {
            Text(item.index, Modifier.padding(end = 8.dp))
            Text(item.name, Modifier.weight(1f))
            Text(item.progressOverview)
        }
        // The details of a referral show only while it is expanded.
        if (item.isExpanded) {
            Text(item.description.toString())
            MilestoneSummary(item.milestoneSummary)
            item.milestones.forEach { Milestone(it) }
        }
    }
}

@Composable
internal fun ReferralLoadingProgress(item: BonusesViewState.BonusListEntry.LoadingProgress) {
    Box(Modifier.fillMaxWidth().padding(16.dp)) {
        CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}

@Composable
internal fun ReferralLoadingMoreProgress(item: BonusesViewState.BonusListEntry.LoadingMoreProgress) {
    Box(Modifier.fillMaxWidth().padding(8.dp)) {
        CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}

@Composable
internal fun PromoCodeInputItem(
    item: BonusesViewState.PromoCodeInput,
    onPromoCodeValueChanged: (String) -> Unit,
    onSubmitPromoCodeClicked: () -> Unit
) {
    Column(Modifier.fillMaxWidth()) {
        Text(item.title)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field shows item.value and reports each edit through the callback, so the text
            // changes only when a state with the new value comes back.
            OutlinedTextField(
                value = item.value,
                onValueChange = onPromoCodeValueChanged,
                modifier = Modifier.weight(1f).testTag("promoCodeInput"),
                singleLine = true
            )
            // While a submit is in progress, a spinner takes the button's place, so the code
            // cannot be submitted twice; the field stays editable.
            if (item.isCodeSubmitInProgress) {
                CircularProgressIndicator(Modifier.padding(start = 8.dp))
            } else {
                Button(
                    onClick = onSubmitPromoCodeClicked,
                    modifier = Modifier.padding(start = 8.dp).testTag("promoCodeSubmit")
                ) {
                    Text("\u2713")
                }
            }
        }
    }
}

@Composable
internal fun ReferralLoadMoreButton(item: BonusesViewState.BonusListEntry.LoadMoreButton, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.testTag("referralLoadMore")) {
        Text(item.title)
    }
}

@Composable
internal fun ReferralEmptyMessage(item: BonusesViewState.BonusListEntry.EmptyMessage) {
    Text(item.description, Modifier.padding(16.dp).testTag("referralEmpty"))
}
