/*
 * Callbacks that render the abandon-order-batch screen: progress, the reason list or an empty
 * state, header, title and button text, messages, error dialogs, and closing.
 */
package com.zenberel.delivery.ui.order_batch.abandon;

import java.util.List;

public interface AbandonOrderBatchView {
  void showEmptyState();

  void hideProgress();

  void showReasonItems(List items);

  void showMessage(String message);

  void showTitle(String title);

  void showReasonMissingDialog(String message);

  void showAbandonErrorDialog(String message);

  void closeScreen();

  void showProgress();

  void showHeader(String title, String subtitle);

  void showButtonText(String text);

  void showReasonsLoadError(String message, String retryButtonTitle);
}
