/*
 * Display commands for the completed-orders list; showItems takes a List<Object>, so one list may
 * mix item types.
 */
package com.zenberel.delivery.ui.orders.completed;

import java.util.List;

import moxy.MvpView;

public interface CompletedOrdersListView extends MvpView {
	void showEmptyState(CharSequence text);
	void showNoInternetError();
	void showUpdateError(String error);
	void showUpdateCompleteMessage(String message);
	void showItems(List<Object> items);
	void showLastUpdateDate(String value);
}
