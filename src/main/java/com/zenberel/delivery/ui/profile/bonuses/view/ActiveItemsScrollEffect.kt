/*
 * Jumps the list at once, without animation, to the index that the Content state marks as focused.
 * It must be called from a coroutine.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.foundation.lazy.LazyListState
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState

internal suspend fun scrollToActiveItems(state: LazyListState, activeBonusesState: BonusesViewState.ActiveBonusesState.Content) {
    state.scrollToItem(activeBonusesState.focusedItemIndex)
}
