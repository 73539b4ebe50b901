package com.zenberel.delivery.ui.profile.wallet.flow.viewmodel;

import navigation.AddressSelectionInteractor;

import com.zenberel.delivery.model.balance.local.Balance;
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection;

import ru.mibetec.model.analytics.events.PridaRoEvents;
import ru.mibetec.model.courier.local.PayoutTransaction;

/**
 * Navigation calls of the wallet flow; every method returns an AddressSelectionInteractor.
 */
public interface WalletFlowRouter {
	AddressSelectionInteractor openPayoutTransaction(PayoutTransaction transaction);

	AddressSelectionInteractor openTransactionById(long id);

	AddressSelectionInteractor openPridaRo(PridaRoEvents.Source source);

	AddressSelectionInteractor openPayoutDetails(String id);

	AddressSelectionInteractor openProfileSection(ProfileSettingsSection section);

	/**
	 * Balance id, currency and amount are all Strings, so swapping two of them still compiles;
	 * keep this order at call sites.
	 */
	AddressSelectionInteractor openWithdrawal(String balanceId, String balanceCurrency,
			String amount);

	AddressSelectionInteractor openBalancePicker();

	AddressSelectionInteractor openTopUp();

	AddressSelectionInteractor openWithdrawHistory();

	AddressSelectionInteractor openSupport();

	AddressSelectionInteractor openBalanceDetails(Balance balance);
}
