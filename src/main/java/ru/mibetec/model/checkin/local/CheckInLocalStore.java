/*
 * Local persistence contract for check-ins, each keyed by an order id and point id pair. It has
 * separate groups of methods for plain check-ins, retries and orders.
 */
package ru.mibetec.model.checkin.local;

import java.util.List;

public interface CheckInLocalStore {

    void saveCheckIn(CheckIn.CheckInSimple checkIn);

    void deleteOrder(String orderId, String pointId);

    CheckIn.CheckInSimple findCheckIn(String orderId, String pointId);

    void deleteCheckIn(String orderId, String pointId);

    /**
     * Returns a raw List, so callers cast the elements themselves.
     */
    List getAllCheckIns();

    CheckIn.CheckInWithPhoto findRetry(String orderId, String pointId);

    List getPending();

    List getCompleted();

    void saveRetry(CheckIn.CheckInWithSignature checkIn);

    void deleteRetry(String orderId, String pointId);

    void saveOrder(CheckIn.CheckInWithPhoto checkIn);

    CheckIn.CheckInWithSignature findOrder(String orderId, String pointId);
}
