package com.zenberel.delivery.ui.profile.wallet.payout_details.viewmodel;

public interface PayoutDetailsListener {
	/**
	 * Receives the link tapped on the payout details screen.
	 */
	void onLinkClicked(String link);
}
