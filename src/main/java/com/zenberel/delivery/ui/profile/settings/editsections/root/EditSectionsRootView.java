/*
 * Moxy view contract for the edit-sections root: enabling the action, showing alerts, full-screen
 * progress and hiding the keyboard.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.root;

import moxy.MvpView;

import ru.mibetec.base.ui.alerts.AlertMessage;

public interface EditSectionsRootView extends MvpView {
  void setActionEnabled(boolean enabled);

  void showAlertMessage(AlertMessage alert);

  void setFullScreenProgressVisible(boolean visible);

  void hideKeyBoard();
}
