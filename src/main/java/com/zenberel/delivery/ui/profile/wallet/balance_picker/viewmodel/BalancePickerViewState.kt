/*
 * Immutable screen state: a title plus one formatted row per shown balance, keyed by type.
 */
package com.zenberel.delivery.ui.profile.wallet.balance_picker.viewmodel

data class BalancePickerViewState(
    val title: String,
    val balanceItems: List<BalanceViewItem>
) {
    data class BalanceViewItem(
        val type: String,
        val title: String,
        val amount: String,
        val isAmountNegative: Boolean
    )
}
