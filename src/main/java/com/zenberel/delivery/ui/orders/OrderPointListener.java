/*
 * Declares the callbacks a point list reports to its host: starting, finishing or cancelling a
 * point, a contact change, an arrival status change, a refresh request and data loaded.
 */
package com.zenberel.delivery.ui.orders;

import ru.mibetec.model.order.local.ArrivalStatus;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.Point;

public interface OrderPointListener {
    void onPointStarted(Point point, boolean isStartClicked);
    void onPointFinished(Point point, boolean isStartClicked);
    void onRefreshRequested();
    void onPointCancelled(Point point, boolean arrivalStatus);
    void onContactChanged(String orderId, String pointId);
    void onArrivalStatusChanged(Order order, Point point, ArrivalStatus status);
    void onDataLoaded();
}
