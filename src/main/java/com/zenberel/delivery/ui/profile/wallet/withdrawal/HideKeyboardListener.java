package com.zenberel.delivery.ui.profile.wallet.withdrawal;

/**
 * Single-method callback: the withdrawal screen asks its host to open the payout history.
 */
public interface HideKeyboardListener {
  void openPayoutHistory();
}
