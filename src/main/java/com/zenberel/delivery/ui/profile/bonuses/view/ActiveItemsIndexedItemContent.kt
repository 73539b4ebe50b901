/*
 * Renders one row of the active-bonuses list by index. It looks up the item, may insert a 16 dp
 * gap above it, and then dispatches on the item's subtype to the matching row composable, passing
 * each one only the callbacks it uses. The callbacks are held as constructor fields, so one
 * instance can serve every index of the list.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState

internal class ActiveItemsIndexedItemContent(
        private val items: List<BonusesViewState.ListItem>,
        private val onPromoCodeValueChanged: (String) -> Unit,
        private val onSubmitPromoCodeClicked: () -> Unit,
        private val onLinkClicked: (String) -> Unit,
        private val onCopyPromoCodeClicked: () -> Unit,
        private val onSharePromoCodeClicked: () -> Unit,
        private val onLoadMoreReferralBonusesClicked: () -> Unit,
        private val onExpandButtonClicked: (Long) -> Unit
) {
    @Composable
    fun invoke(index: Int) {
        // index must be within items, or List.get throws IndexOutOfBoundsException.
        val item = items[index]
        // Referral entries follow each other without a gap
        if (index != 0 && item !is BonusesViewState.BonusListEntry) {
            // For example, index 0 gets no spacer, and index 3 holding a BonusItem gets a 16 dp
            // spacer. Any BonusListEntry gets none, whatever its index.
            Spacer(Modifier.height(16.dp))
        }

        // Any ListItem subtype not matched here reaches the else branch and renders no row
        // content.
        when (item) {
            is BonusesViewState.BonusItem.BaseItem -> ActiveBonusItem(
                            item,
                            onLinkClicked
                    )
            is BonusesViewState.BonusItem.ReferrerItem -> ReferrerBonusItem(
                            item,
                            onLinkClicked,
                            onCopyPromoCodeClicked,
                            onSharePromoCodeClicked
                    )
            is BonusesViewState.BonusListEntry.Title -> ReferralTitle(item)
            is BonusesViewState.BonusListEntry.Referral -> ReferralItem(item, onExpandButtonClicked)
            is BonusesViewState.BonusListEntry.LoadingProgress -> ReferralLoadingProgress(item)
            is BonusesViewState.BonusListEntry.LoadingMoreProgress -> ReferralLoadingMoreProgress(item)
            is BonusesViewState.PromoCodeInput -> PromoCodeInputItem(item, onPromoCodeValueChanged, onSubmitPromoCodeClicked)
            is BonusesViewState.BonusListEntry.LoadMoreButton -> {
                ReferralLoadMoreButton(item, onLoadMoreReferralBonusesClicked)
            }
            is BonusesViewState.BonusListEntry.EmptyMessage -> ReferralEmptyMessage(item)
            else -> {}
        }
    }
}
