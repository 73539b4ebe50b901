package ru.mibetec.model.order_filter;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface OrderFilterService {
  Single observeFilter();

  /**
   * Takes a raw List, so element types are not checked at compile time.
   */
  Completable applyFilter(List newFilterCourierTypes);
}
