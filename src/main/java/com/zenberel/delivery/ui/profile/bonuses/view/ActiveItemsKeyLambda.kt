/*
 * Key function that gives each row its item's uniqueKey as identity and ignores the index.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState

internal val ActiveItemsKeyLambda: (Int, BonusesViewState.ListItem) -> Any = { _, item ->
    item.uniqueKey
}
