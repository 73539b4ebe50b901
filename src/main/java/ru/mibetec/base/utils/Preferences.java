/*
 * Contract for a named preference store that can be cleared asynchronously as a Completable.
 */
package ru.mibetec.base.utils;

import io.reactivex.Completable;

public interface Preferences {
    String getTag();

    Completable clear();
}
