package com.zenberel.delivery.ui.profile.wallet.withdrawal;

/**
 * Single-method callback; implementers decide what hideLoading does.
 */
public interface HideKeyboardListener {
  void hideLoading();
}
