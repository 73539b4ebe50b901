/*
 * Creates OrderBatchDetailsMapPresenter instances. get() fetches the fragment, order batch
 * repository and strings from three raw providers and passes them to the create method of the held
 * OrderBatchDetailsMapPresenterFactory module. The static create and provideInstance let callers
 * build the factory or a presenter without an instance.
 */
package com.zenberel.delivery.ui.order_batch.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.order_batch.OrderBatchRepository;

public final class OrderBatchDetailsMapPresenterFactory2 implements Factory {
  private final OrderBatchDetailsMapPresenterFactory module;

  /**
   * The Provider types are raw, so get() casts each value. A mismatched binding surfaces as
   * ClassCastException when get() runs.
   */
  private final Provider fragmentProvider;

  private final Provider orderBatchProvider;

  private final Provider stringsProvider;

  public OrderBatchDetailsMapPresenterFactory2(OrderBatchDetailsMapPresenterFactory module,
      Provider fragmentProvider, Provider orderBatchProvider,
      Provider stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.orderBatchProvider = orderBatchProvider;
    this.stringsProvider = stringsProvider;
  }

  public static OrderBatchDetailsMapPresenterFactory2 create(
      OrderBatchDetailsMapPresenterFactory module, Provider fragmentProvider,
      Provider orderBatchProvider, Provider stringsProvider) {
    return new OrderBatchDetailsMapPresenterFactory2(module, fragmentProvider, orderBatchProvider, stringsProvider);
  }

  public static OrderBatchDetailsMapPresenter provideInstance(
      OrderBatchDetailsMapPresenterFactory module, OrderBatchDetailsMapFragment fragment,
      OrderBatchRepository orderBatchRepository, Strings strings) {
    // checkNotNull turns a null presenter from the module into an immediate NullPointerException.
    return Preconditions.checkNotNull(module.create(fragment, orderBatchRepository, strings));
  }

  @Override
  public OrderBatchDetailsMapPresenter get() {
    // No caching: each call builds a fresh argument set and asks the module again.
    return provideInstance(module, (OrderBatchDetailsMapFragment) fragmentProvider.get(), (OrderBatchRepository) orderBatchProvider.get(), (Strings) stringsProvider.get());
  }
}
