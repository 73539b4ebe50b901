/*
 * Callbacks for obtaining a backpack: a result with pid and two flags, an error or a message; the
 * interface does not extend MvpView.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining;

public interface ObtainBackpackView {
  void showObtainResult(String pid, boolean readyForDelivery, boolean completedWithBackpack);

  void showObtainError(String errorMessage);

  void showObtainMessage(String message);
}
