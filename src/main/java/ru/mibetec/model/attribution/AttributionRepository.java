/*
 * Reads, observes, saves and clears stored attribution data, publishing it as an RxJava Observable
 * stream.
 */
package ru.mibetec.model.attribution;

import io.reactivex.Observable;

import ru.mibetec.model.attribution.local.Attribution;

public interface AttributionRepository {

    Observable<Attribution> observe();

    String getAttributionSource();

    void save(final Attribution attribution);

    void clear();
}
