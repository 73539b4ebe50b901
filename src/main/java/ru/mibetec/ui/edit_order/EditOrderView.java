/*
 * Moxy view contract for order editing: submit progress, the screen title, list items, the save
 * button and several dialogs. EditOrderViewState implements it to record and replay these calls.
 */
package ru.mibetec.ui.edit_order;

import java.util.List;
import java.util.Set;

import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.ui.adapter.ListItem;

import moxy.MvpView;

public interface EditOrderView extends MvpView {
  void showSubmitProgress();

  void showEditErrorDialog(Set<ApiErrorCode> errors);

  void setScreenTitle(String title);

  void displayViewItems(List<ListItem> items);

  void hideSubmitProgress();

  void showPaymentChangeDialog(String text);

  void showEditSuccessDialog();

  void setSaveButtonVisible(boolean isVisible);

  void showOrderModifiedWarning();

  void showDeleteConfirmation(String text);
}
