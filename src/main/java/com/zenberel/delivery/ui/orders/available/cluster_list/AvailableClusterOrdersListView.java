/*
 * Declares the calls a presenter makes on the cluster orders list: showing items or an empty
 * state, and opening details.
 */
package com.zenberel.delivery.ui.orders.available.cluster_list;

import java.util.List;

import moxy.MvpView;

import ru.mibetec.model.order_list.local.RefreshId;

public interface AvailableClusterOrdersListView extends MvpView {
  void displayEmptyState(String errorText);
  void displayItems(List<Object> items);

  void openOrderBatchDetails(long batchId, RefreshId refreshId);
  void openOrderDetails(String orderId, RefreshId refreshId);
}
