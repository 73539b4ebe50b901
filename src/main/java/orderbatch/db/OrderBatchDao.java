package orderbatch.db;

import java.util.List;

import ru.mibetec.model.order_batch.local.OrderBatch;

/**
 * Order batches (table OrderBatch) and the info of the available batch list (table
 * AvailableOrderBatchListInfo).
 */
public interface OrderBatchDao {

    void insertAvailableOrderBatchListInfo(AvailableOrderBatchListInfo info);

    void insertOrderBatches(List<OrderBatch> batches);

    void deleteAllOrderBatches();

    void deleteOrderBatchesByStatus(OrderBatch.Status status);

    /**
     * Returns null when no batch has this id.
     */
    OrderBatch getOrderBatchById(long id);

    List<OrderBatch> getOrderBatchesByStatus(OrderBatch.Status status);

    List<OrderBatch> getOrderBatchesByIds(List<Long> ids);

    /**
     * Returns null when no info is stored.
     */
    AvailableOrderBatchListInfo getAvailableOrderBatchListInfo();
}
