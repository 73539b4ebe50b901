/*
 * Declares the calls a presenter makes on the check-in type screen. These show the type buttons,
 * enable, disable and confirm paid waiting, list the wait times and update the chosen one, show or
 * hide the payment method and blocking progress, and report a failure text.
 */
package com.zenberel.delivery.ui.order_checkin.type_selection;

import java.util.List;

import moxy.MvpView;
import ru.mibetec.base.ui.adapter.ListItem;

public interface CheckInTypeView extends MvpView {
    void disablePaidWaitingSelection();

    void displayCheckInTypeButtons(List<ListItem> list);

    void displayPaidWaitingEnableConfirmation();

    void displayPaidWaitingPaymentMethod(String str);

    void displayPossiblePaidWaitingTimes(List<Integer> list, String str, String str2, int i);

    void enablePaidWaitingSelection();

    void hideBlockingProgress();

    void hidePaidWaitingPaymentMethod();

    void showBlockingProgress();

    void showChoosePaymentTypeFailure(String str);

    void updateSelectedWaitTime(float f, String str);
}
