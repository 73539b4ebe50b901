/*
 * Declares what a presenter can ask of the order batch details screen. This covers showing the
 * title and order list items, dialogs whose texts the caller supplies, and loading and progress
 * indicators. It also covers navigation to an order, to the abandon flow or out of the screen, and
 * keeping the screen awake.
 */
package com.zenberel.delivery.ui.order_batch;

import java.util.List;

import ru.mibetec.base.ui.adapter.ListItem;
import ru.mibetec.model.order.local.Order;

/**
 * Not an MvpView, so calls reach the implementation directly with nothing queued or replayed.
 * The members are the ones OrderBatchDetailsFragment implements.
 */
public interface OrderBatchDetailsView {
  void showTitle(CharSequence title);
  void showOrders(List<ListItem> items);
  void openOrderDetails(Order order);
  void showActionButton(OrderBatchDetailsActionButton actionButton);
  void showLoading();
  /**
   * The texts are CharSequence, so styled text can be passed as well as a String.
   */
  void showAlertDialog(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText);
  void hideLoading();
  void hideActionButton();
  void showErrorDialog(CharSequence title, CharSequence message);
  void close();
  void showDetails();
  void showProgressDialog();
  void hideProgressDialog();
  void showError(String message);
  void showSuccessMessage(String message);
  void displayAbandonWarningDialog(CharSequence title, CharSequence message, CharSequence positiveButton, CharSequence negativeButton);
  void displayCriticalClosingError(String message);
  void openAbandonOrderBatch(long orderBatchId);
  void acquireScreenWakeLock();
  void releaseScreenWakeLock();
}
