/*
 * Exposes loaded logs as one String through an RxJava Single.
 */
package ru.mibetec.base.logging;

import io.reactivex.Single;

public interface LogSource {
   Single<String> loadLogs();
}
