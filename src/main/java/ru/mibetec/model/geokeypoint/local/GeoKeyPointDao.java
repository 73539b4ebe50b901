/*
 * Declares batch insert, delete and lookup of GeoKeyPoint rows by an int rid.
 */
package ru.mibetec.model.geokeypoint.local;

import java.util.List;

public interface GeoKeyPointDao {
    void insertAll(List<GeoKeyPoint> points);

    void deleteByRid(int rid);

    List<GeoKeyPoint> getByRid(int rid);
}
