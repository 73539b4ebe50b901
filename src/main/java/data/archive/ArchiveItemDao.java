/*
 * Storage contract for archive records: batch insert, read all, delete by age, clear.
 */
package data.archive;

import java.util.List;

import org.joda.time.DateTime;

public interface ArchiveItemDao {

    void insert(List<ArchiveItemRecord> items);

    List<ArchiveItemRecord> getAll();

    void deleteOlderThan(DateTime date);

    void clear();
}
