package com.zenberel.delivery.ui.profile.wallet.flow.viewmodel;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.model.balance.local.Balance;
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection;

import ru.mibetec.model.analytics.events.PridaRoEvents;
import ru.mibetec.model.courier.local.PayoutTransaction;

/**
 * Navigation calls of the wallet flow; every method returns a Screen.
 */
public interface WalletFlowRouter {
	Screen openPayoutTransaction(PayoutTransaction transaction);

	Screen openTransactionById(long id);

	Screen openPridaRo(PridaRoEvents.Source source);

	Screen openLink(String url);

	Screen openProfileSection(ProfileSettingsSection section);

	/**
	 * URL, title and error message are all Strings, so swapping two of them still compiles;
	 * keep this order at call sites.
	 */
	Screen openWebPage(String url, String title,
			String errorMessage);

	Screen openBalancePicker();

	Screen openTopUp();

	Screen openWithdrawal();

	Screen openVirtualAccount();

	Screen openBalanceDetails(Balance balance);
}
