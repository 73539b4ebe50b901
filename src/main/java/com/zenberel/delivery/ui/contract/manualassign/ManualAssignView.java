/*
 * Manual assignment screen: item list, empty state, confirmation for an order id, and a failure
 * message.
 */
package com.zenberel.delivery.ui.contract.manualassign;

import java.util.List;

import moxy.MvpView;
import ru.mibetec.base.ui.adapter.ListItem;

public interface ManualAssignView extends MvpView {
    void show(List<ListItem> list);
    void showEmptyView();
    void showAssignmentConfirmation(long orderId, List<ListItem> list);
    void showAssignmentFailure(String str);
}
