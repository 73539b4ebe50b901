package com.zenberel.delivery.ui.profile.wallet.withdrawal;

import java.math.BigDecimal;

import moxy.MvpView;

/** Interface for sending commands to the UI representation of the withdrawal feature. */
public interface WithdrawView extends MvpView {

  /**
   * Calls can reach an implementation again when a view attaches, replayed from WithdrawViewState.
   * Only the latest call of each show/hide pair is replayed, so each call should leave the view in
   * a complete state on its own.
   */
  void showMinimalAmountWarningText(CharSequence text);

  void hideMinimalAmountWarningText();

  void showCalculationError(String message);

  void hideCalculationError();

  void hideCalculationResults();

  void hideDescription();

  void hideCalculationProgress();

  /** Show withdrawal description on the screen. */
  void showDescription(CharSequence text);

  /** Hide view`s keyboard. */
  void hideKeyboard();

  /** Show error failure message. */
  void showFailureMessage(String message);

  void showCalculationProgress();

  /** Set the current amount. */
  void setCurrentAmount(BigDecimal amount);

  void showSuccessMessage(String header, String body, String footer, String action);

  void showProgress();

  void showCalculationResults(String calculatedAmount, String withdrawalFee);

  void hideProgress();
}
