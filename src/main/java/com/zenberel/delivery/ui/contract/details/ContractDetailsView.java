/*
 * Declares the calls that can reach the contract details view: list content, errors, messages,
 * arrival outcome, progress, a timed cancellation warning and a notification.
 */
package com.zenberel.delivery.ui.contract.details;

import java.util.List;

import ru.mibetec.base.ui.adapter.ListItem;

import moxy.MvpView;

public interface ContractDetailsView extends MvpView {
    void showContractDetails(List<ListItem> items);

    void showConnectionError();

    void showMessage(String title, String message);

    void showArrivalSuccess();

    void showArrivalFailure(String errorMessage);

    void showProgressView(boolean show);

    void showCancellationWarning(String message, long timeLeftInMillis);

    void showImportantNotification(String importantNotification);
}
