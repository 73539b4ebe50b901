/*
 * Contract for saving the version history of one order by its id, and for observing history
 * updates as a stream.
 */
package ru.mibetec.model.order.version_history;

import io.reactivex.Completable;
import io.reactivex.Observable;
import versionhistory.OrderVersionHistory;

public interface VersionHistoryService {
  Completable saveHistory(String orderId);

  Observable<OrderVersionHistory> observeHistory();
}
