/*
 * Contract for loading the current order filters once as a Single, and for applying a replacement
 * filter list as a Completable.
 */
package ru.mibetec.model.order_filter;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import ru.mibetec.model.order_filter.local.OrderFilter;

public interface OrderFilterService {
  Single<List<OrderFilter>> observeFilter();

  Completable applyFilter(List<OrderFilter> newFilterCourierTypes);
}
