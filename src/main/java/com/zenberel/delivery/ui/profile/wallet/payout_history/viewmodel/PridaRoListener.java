/*
 * Declares a single callback that receives a clicked PayoutTransaction.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel;

import ru.mibetec.model.courier.local.PayoutTransaction;

public interface PridaRoListener {
	void onTransactionClicked(PayoutTransaction transaction);
}
