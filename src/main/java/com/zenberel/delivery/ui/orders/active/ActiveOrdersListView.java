/*
 * Declares the Moxy view contract for the active orders list: showing items, the empty state,
 * errors, messages and the last update date, opening order or batch details, and switching
 * keep-screen-on.
 */
package com.zenberel.delivery.ui.orders.active;

import java.util.List;

import moxy.MvpView;

public interface ActiveOrdersListView extends MvpView {

    void openOrderBatchDetails(long batchId);

    void displayEmptyState(CharSequence emptyStateText);

    void displayNoInternetError();

    void openOrderDetails(String orderId);

    void displayUpdateError(String errorMessage);

    void displayUpdateCompleteMessage(String message);

    void enableKeepScreenOn();

    void disableKeepScreenOn();

    void displayItems(List<Object> items);

    void displayLastUpdateDate(String lastUpdateDate);
}
