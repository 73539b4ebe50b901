package versionhistory;

import java.util.List;

import org.joda.time.DateTime;

public interface OrderVersionHistoryDao {

    void insert(OrderVersionRecord record);

    List<OrderVersionRecord> getAll();

    void deleteOrderHistory(String orderId);

    /**
     * Deletes the versions recorded before the given time.
     */
    void deleteOlderThan(DateTime time);

    void deleteAll();
}
