/*
 * Declares the Attribution table queries: read all rows, insert one, and look one up by its
 * source.
 */
package ru.mibetec.model.attribution.local;

import java.util.List;

public interface AttributionDao {

    List<Attribution> getAll();

    void insert(Attribution attribution);

    Attribution findBySource(final AttributionSource source);
}
