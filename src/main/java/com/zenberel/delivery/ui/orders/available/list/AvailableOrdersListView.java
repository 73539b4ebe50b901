/*
 * Declares the commands a presenter can send to the available-orders list screen;
 * AvailableOrdersListViewState implements it and records each call so it can be replayed to views
 * that attach later.
 */
package com.zenberel.delivery.ui.orders.available.list;

import java.util.List;

import moxy.MvpView;

import ru.mibetec.model.order_list.local.RefreshId;

public interface AvailableOrdersListView extends MvpView {
        void openNotificationSettings();

        void openLocationSettings();

        void openBalanceInstructions(String url);

        void proposeLocationPermission();

        void displayWorkingStatusError(String errorMessage);

        void displayNoInternetError();

        void displayUpdateError(String errorMessage);

        void displayUpdateCompleteMessage(String message);

        void openOrderFilters();

        void enableKeepScreenOn();

        void disableKeepScreenOn();
        void openTopUp();

        void displayItems(List<Object> items);

        void displayEmptyState(AvailableOrdersEmptyState emptyState);

        /**
         * Takes a numeric batch id, while openOrderDetails takes a string order UUID; both pass
         * the refreshId along unchanged.
         */
        void openOrderBatchDetails(long batchId, RefreshId refreshId);

        void displayLastUpdateDate(String humanFriendlyDate);

        void openOrderDetails(String orderUuid, RefreshId refreshId);
    }
