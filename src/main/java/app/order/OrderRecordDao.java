/*
 * Declares order record storage: lookup by one or many ids, bulk insert, and deletion of all or
 * older records.
 */
package app.order;

import java.util.List;

import org.joda.time.DateTime;

public interface OrderRecordDao {
	OrderRecord findById(String orderId);

	List<OrderRecord> findByIds(List<String> orderIds);

	void insertAll(List<OrderRecord> orders);

	void deleteAll();

	void deleteOlderThan(DateTime time);
}
