package ru.mibetec.ui.edit_order;

import java.util.List;
import java.util.Set;

import moxy.MvpView;

/**
 * Calls arrive through EditOrderViewState, where showSubmitProgress and hideSubmitProgress replace
 * each other in the replay history.
 */
public interface EditOrderView extends MvpView {
  void showSubmitProgress();

  void showEditErrorDialog(Set errors);

  void setScreenTitle(String title);

  void displayViewItems(List items);

  void hideSubmitProgress();

  void showPaymentChangeDialog(String text);

  void showEditSuccessDialog();

  void setSaveButtonVisible(boolean isVisible);

  void showOrderModifiedWarning();

  void showDeleteConfirmation(String text);
}
