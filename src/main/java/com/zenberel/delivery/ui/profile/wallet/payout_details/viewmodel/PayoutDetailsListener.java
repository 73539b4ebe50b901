package com.zenberel.delivery.ui.profile.wallet.payout_details.viewmodel;

public interface PayoutDetailsListener {
	/**
	 * Receives the request id as a String, not a number.
	 */
	void onValueChanged(String requestId);
}
