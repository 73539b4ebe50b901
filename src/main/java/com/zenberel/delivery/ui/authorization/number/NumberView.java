/*
 * Contract for the phone-number screen's view: setters for texts, visibility and enabled states,
 * plus the progress, failure and explanation-dialog commands a presenter issues.
 */
package com.zenberel.delivery.ui.authorization.number;

import moxy.MvpView;

import verification.SendCodeResult;

public interface NumberView extends MvpView
{
  void setEulaText(String eulaText);

  void setMarketingSettingsVisible(boolean visible);

  void hideRequestVerificationFailure();

  void showNextStepProgress();

  void setBackNavigationEnabled(boolean isBackNavigationEnabled);

  void setNextStepEnabled(boolean isEnabled);

  /**
   * Passes the SendCodeResult.Success through to the dialog along with its three strings.
   */
  void showExplanationDialog(String phoneNumber, String countryName, String explanation, SendCodeResult.Success showSuccess);

  void showRequestVerificationFailure(String failureMessage);

  void hideNextStepProgress();

  void setMarketingSettingsText(String text);

  void setPhoneNumber(String phoneNumber);
}
