/*
 * Builds the presenter for the abandon-order-batch screen on demand. get() pulls the fragment,
 * order batch repository, currency formatter and strings from four providers and hands them, with
 * the module, to ManualAssignComponent.createPresenter. The static create and provideInstance let
 * generated component code build the factory or a presenter without holding an instance.
 */
package com.zenberel.delivery.ui.order_batch.abandon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.order_batch.OrderBatchRepository;

public final class AbandonOrderBatchPresenterFactory implements Factory {
  private final ManualAssignComponent module;

  /**
   * The providers are raw, so get() casts each result. A provider bound to the wrong type fails
   * with ClassCastException when get() runs, not when the factory is constructed.
   */
  private final Provider fragmentProvider;

  private final Provider orderBatchProvider;

  private final Provider currencyFormatProvider;

  private final Provider stringsProvider;

  public AbandonOrderBatchPresenterFactory(ManualAssignComponent module,
      Provider fragmentProvider, Provider orderBatchProvider,
      Provider currencyFormatProvider, Provider stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.orderBatchProvider = orderBatchProvider;
    this.currencyFormatProvider = currencyFormatProvider;
    this.stringsProvider = stringsProvider;
  }

  public static AbandonOrderBatchPresenter provideInstance(
      ManualAssignComponent module, AbandonOrderBatchFragment fragment,
      OrderBatchRepository orderBatchRepository,
      CurrencyFormatUtils currencyFormatUtils, Strings strings) {
    // A null from createPresenter makes checkNotNull throw NullPointerException rather than inject
    // null.
    return Preconditions.checkNotNull(module.createPresenter(fragment, orderBatchRepository,
        currencyFormatUtils, strings));
  }

  public static AbandonOrderBatchPresenterFactory create(ManualAssignComponent module,
      Provider fragmentProvider, Provider orderBatchProvider,
      Provider currencyFormatProvider, Provider stringsProvider) {
    return new AbandonOrderBatchPresenterFactory(module, fragmentProvider, orderBatchProvider, currencyFormatProvider, stringsProvider);
  }

  @Override
  public AbandonOrderBatchPresenter get() {
    // Every call asks all four providers and the module again; this class caches nothing.
    return provideInstance(module, (AbandonOrderBatchFragment) fragmentProvider.get(), (OrderBatchRepository) orderBatchProvider.get(), (CurrencyFormatUtils) currencyFormatProvider.get(), (Strings) stringsProvider.get());
  }
}
