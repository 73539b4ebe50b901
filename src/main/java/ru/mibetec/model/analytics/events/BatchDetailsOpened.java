/*
 * An event that carries one batch id, so each opening needs a new instance rather than a shared
 * singleton.
 */
package ru.mibetec.model.analytics.events;

import ru.mibetec.model.analytics.AnalyticsParam;

/**
 * Sent when batch details screen is opened
 */
public final class BatchDetailsOpened extends Event {

    /**
     * Reported under the key batch_id and fixed at construction.
     */
    @AnalyticsParam("batch_id")
    private final long batchId;

    public BatchDetailsOpened(long batchId) {
        super("batch_details_opened");
        this.batchId = batchId;
    }

    public final long getBatchId() {
        return batchId;
    }
}
