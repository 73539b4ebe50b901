package com.zenberel.delivery.ui.profile.wallet.balance_picker.view;

import com.zenberel.delivery.model.balance.local.Balance;

/**
 * Callback for a balance chosen in the balance picker.
 */
public interface BalancePickerListener {
	/**
	 * Called when wallet balance is selected.
	 */
	void onBalanceSelected(Balance balance);
}
