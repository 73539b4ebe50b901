package com.zenberel.delivery.ui.order_batch;

import java.util.List;

import ru.mibetec.model.order.local.Order;

/**
 * Not an MvpView, so calls reach the implementation directly with nothing queued or replayed.
 */
public interface OrderBatchDetailsView {
  void showTitle(String title);
  void showMessage(CharSequence message);
  void showOrderId(long orderId);
  /**
   * Raw List: the element type is not checked here.
   */
  void showOrders(List items);
  void showOrder(Order order);
  void showActionButton(OrderBatchDetailsActionButton actionButton);
  void showToast(String message);
  void showSnackbar(String message);
  void showRefreshing();
  void showLoading();
  void showAlertDialog(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText);
  void showConfirmDialog(CharSequence title, CharSequence message, CharSequence okText, CharSequence cancelText);
  void showEmptyView();
  void hideRefreshing();
  void hideConfirmDialog();
  void hideLoading();
  void hideActionButton();
  void showErrorDialog(CharSequence title, CharSequence message);
  void close();
  void finishScreen();
}
