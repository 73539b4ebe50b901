/*
 * Click handler that passes a referrer item's conditions link URL to the callback.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState

private class ReferrerActiveItemLinkClick(
    private val onLinkClicked : (String) -> Unit,
    private val item : BonusesViewState.BonusItem.ReferrerItem
) : () -> Unit {
    override fun invoke() {
        // Does nothing when the item has no promo code info or no conditions URL.
        item.myPromoCodeInfo?.conditionsLinkUrl?.let(onLinkClicked)
    }
}
