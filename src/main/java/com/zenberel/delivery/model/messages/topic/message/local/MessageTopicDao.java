/*
 * Reads, bulk-inserts and deletes all MessageTopicRow records.
 */
package com.zenberel.delivery.model.messages.topic.message.local;

import java.util.List;

public interface MessageTopicDao {
    List<MessageTopicRow> getAll();

    void insertAll(List<MessageTopicRow> rows);

    void clear();
}
