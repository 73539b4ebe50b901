package com.zenberel.delivery.ui.order_checkin.flow;

import moxy.MvpView;

import ru.mibetec.base.ui.alerts.AlertMessage;

/**
 * Commands for the check-in flow screen; extending MvpView lets a Moxy view state queue and replay
 * them.
 */
public interface CheckInFlowView extends MvpView {
  void setTitle(String title);

  void dismiss();

  void openChat();

  void setStepTitle(String stepTitle);

  void showAlert(AlertMessage alert);

  void collapse();
}
