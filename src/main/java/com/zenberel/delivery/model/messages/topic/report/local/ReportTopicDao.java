/*
 * Reads, bulk-inserts and deletes all ReportTopicRow records.
 */
package com.zenberel.delivery.model.messages.topic.report.local;

import java.util.List;

public interface ReportTopicDao {
    List<ReportTopicRow> getAll();

    void insertAll(List<ReportTopicRow> rows);

    void clear();
}
