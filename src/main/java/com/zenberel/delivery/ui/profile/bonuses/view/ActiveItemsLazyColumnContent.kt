/*
 * Fills the lazy column for the loaded active bonuses. It reads the item list from the Content
 * state and wraps it, with all callbacks, in one ActiveItemsIndexedItemContent. It then registers
 * every item through itemsIndexed, keyed by each item's uniqueKey.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState

internal class ActiveItemsLazyColumnContent(
        private val activeBonusesState: BonusesViewState.ActiveBonusesState.Content,
        private val onPromoCodeValueChanged: (String) -> Unit,
        private val onSubmitPromoCodeClicked: () -> Unit,
        private val onLinkClicked: (String) -> Unit,
        private val onCopyPromoCodeClicked: () -> Unit,
        private val onSharePromoCodeClicked: () -> Unit,
        private val onLoadMoreReferralBonusesClicked: () -> Unit,
        private val onExpandButtonClicked: (Long) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            val items = activeBonusesState.items
            // Built once per invoke and shared by all rows, so the row lambda below only forwards
            // its index.
            val itemContent = ActiveItemsIndexedItemContent(
                    items,
                    onPromoCodeValueChanged,
                    onSubmitPromoCodeClicked,
                    onLinkClicked,
                    onCopyPromoCodeClicked,
                    onSharePromoCodeClicked,
                    onLoadMoreReferralBonusesClicked,
                    onExpandButtonClicked
            )

            // Keys from ActiveItemsKeyLambda tie each row's remembered state to its item rather
            // than to its position when items are inserted or removed.
            itemsIndexed(
                items,
                key = ActiveItemsKeyLambda
            ) { index, _ ->
                itemContent.invoke(index)
            }
        }
    }
}
