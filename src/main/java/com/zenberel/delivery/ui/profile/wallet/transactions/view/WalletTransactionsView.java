/*
 * Declares nine void navigation requests for the wallet transactions view. Three of them take an
 * argument: a profile section, a URL string or a transaction id.
 */
package com.zenberel.delivery.ui.profile.wallet.transactions.view;

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection;

public interface WalletTransactionsView {

	void openWithdrawal();

	void openPointsBalance();

	void openProfileSection(ProfileSettingsSection section);

	void openTopUp();

	void openVirtualAccount();

	void openBalancePicker();

	void openPayoutHistory();

	void openDebtInstructions(String url);

	void openPayoutTransaction(long transactionId);
}
