/*
 * Dagger factory that builds a TopUpFlowPresenter. get() resolves a fragment, an
 * AbTestingProvider2 and a CourierProvider from its providers and passes them to the static
 * createPresenter. That method delegates to the held TopUpFlowPresenterFactory's createPresenter
 * and throws if the result is null. Providers are read again on every get() call.
 */
package com.zenberel.delivery.ui.top_up.flow;

import app.abtesting.AbTestingProvider2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.courier.CourierProvider;

public final class TopUpFlowPresenterFactory2 implements Factory {
  /**
   * Used as is rather than through a provider; its createPresenter does the construction, while
   * this class only gathers arguments.
   */
  private final TopUpFlowPresenterFactory factory;

  private final javax.inject.Provider fragmentProvider;

  /**
   * Its value is cast to AbTestingProvider2 in get() and fills the abTestingProvider argument.
   */
  private final javax.inject.Provider paymentMethodProvider;

  private final javax.inject.Provider courierProvider;

  public TopUpFlowPresenterFactory2(
      TopUpFlowPresenterFactory factory,
      javax.inject.Provider fragmentProvider,
      javax.inject.Provider paymentMethodProvider,
      javax.inject.Provider courierProvider) {
    this.factory = factory;
    this.fragmentProvider = fragmentProvider;
    this.paymentMethodProvider = paymentMethodProvider;
    this.courierProvider = courierProvider;
  }

  public static TopUpFlowPresenterFactory2 create(
      TopUpFlowPresenterFactory factory,
      javax.inject.Provider fragmentProvider,
      javax.inject.Provider paymentMethodProvider,
      javax.inject.Provider courierProvider) {
    return new TopUpFlowPresenterFactory2(
        factory, fragmentProvider, paymentMethodProvider, courierProvider);
  }

  public static TopUpFlowPresenter createPresenter(
      TopUpFlowPresenterFactory factory,
      TopUpFlowFragment fragment,
      AbTestingProvider2 abTestingProvider,
      CourierProvider courierProvider) {
    // Preconditions.checkNotNull throws a NullPointerException when the delegate returns null.
    return Preconditions.checkNotNull(factory.createPresenter(fragment, abTestingProvider, courierProvider));
  }

  @Override
  public TopUpFlowPresenter get() {
    return createPresenter(
        factory,
        (TopUpFlowFragment) fragmentProvider.get(),
        (AbTestingProvider2) paymentMethodProvider.get(),
        (CourierProvider) courierProvider.get());
  }
}
