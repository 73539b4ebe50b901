/*
 * Screen value holding one batch id and passing batch_details for both Screen arguments. Instances
 * are created per batch, not as a singleton, and copy, component1, equals, hashCode and toString
 * all look only at batchId, so two instances for the same batch compare equal.
 */
package ru.mibetec.model.analytics.screens;

import ru.mibetec.model.analytics.AnalyticsParam;

public final class OrderBatchDetailsScreen extends Screen {
    @AnalyticsParam("batch_id")
    private final long batchId;

    public OrderBatchDetailsScreen(long batchId) {
        super("batch_details", "batch_details");
        this.batchId = batchId;
    }

    /**
     * Bit 0 of mask set means no batchId was supplied, so the current one is reused: mask 1
     * returns a new instance with the same id, while mask 0 uses the id passed in.
     */
    public static OrderBatchDetailsScreen copy$default(OrderBatchDetailsScreen orderBatchDetailsScreen, long batchId, int mask, Object obj) {
        if ((mask & 1) != 0) {
            batchId = orderBatchDetailsScreen.batchId;
        }
        return orderBatchDetailsScreen.copy(batchId);
    }

    public final long getBatchId() {
        return this.batchId;
    }

    public final OrderBatchDetailsScreen copy(long batchId) {
        return new OrderBatchDetailsScreen(batchId);
    }

    public final long component1() {
        return this.batchId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderBatchDetailsScreen)) {
            return false;
        }
        return this.batchId == ((OrderBatchDetailsScreen) other).batchId;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal screens give equal hashes.
        return Long.hashCode(this.batchId);
    }

    @Override
    public String toString() {
        return "OrderBatchDetails(batchId=" + this.batchId + ')';
    }

}
