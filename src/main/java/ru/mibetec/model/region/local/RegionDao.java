/*
 * Declares bulk read, bulk insert and delete-all operations on stored regions.
 */
package ru.mibetec.model.region.local;

import java.util.List;

public interface RegionDao {
    List<Region> getAll();

    void insertAll(List<Region> list);

    void deleteAll();
}
