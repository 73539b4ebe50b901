/*
 * Declares the reads and writes of stored location records; only the read is deferred, returned as
 * a Single.
 */
package com.zenberel.delivery.model.location;

import java.util.List;

import io.reactivex.Single;

public interface UserLocationDao {

    /**
     * Reads the table once per subscription.
     */
    Single<List<LocationRecord>> getAll();

    void insert(LocationRecord location);

    void delete(List<LocationRecord> locations);
}
