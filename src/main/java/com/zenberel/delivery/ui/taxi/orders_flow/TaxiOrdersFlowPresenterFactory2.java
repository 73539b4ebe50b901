/*
 * Supplies a TaxiOrdersFlowPresenter for injection: each get() resolves the flow fragment and a
 * TaxiOrdersFlowScreens from their Providers and passes them to createPresenter on the held
 * component.
 */
package com.zenberel.delivery.ui.taxi.orders_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaxiOrdersFlowPresenterFactory2 implements Factory<TaxiOrdersFlowPresenter> {
  private final TaxiOrdersFlowPresenterFactory component;

  private final Provider<TaxiOrdersFlowFragment> fragmentProvider;

  /**
   * Yields the TaxiOrdersFlowScreens, the second argument of createPresenter.
   */
  private final Provider<TaxiOrdersFlowScreens> stringsProvider;

  public TaxiOrdersFlowPresenterFactory2(TaxiOrdersFlowPresenterFactory component,
      Provider<TaxiOrdersFlowFragment> fragmentProvider,
      Provider<TaxiOrdersFlowScreens> stringsProvider) {
    this.component = component;
    this.fragmentProvider = fragmentProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public TaxiOrdersFlowPresenter get() {
    // No caching: each call resolves both dependencies and creates the presenter through the
    // component again.
    return providePresenter(component, fragmentProvider.get(), stringsProvider.get());
  }

  public static TaxiOrdersFlowPresenterFactory2 create(TaxiOrdersFlowPresenterFactory component,
      Provider<TaxiOrdersFlowFragment> fragmentProvider,
      Provider<TaxiOrdersFlowScreens> stringsProvider) {
    return new TaxiOrdersFlowPresenterFactory2(component, fragmentProvider, stringsProvider);
  }

  public static TaxiOrdersFlowPresenter providePresenter(TaxiOrdersFlowPresenterFactory instance,
      TaxiOrdersFlowFragment fragmentProvider, TaxiOrdersFlowScreens stringsProvider) {
    // A null from createPresenter becomes a NullPointerException, so get() never returns null.
    return Preconditions.<TaxiOrdersFlowPresenter>checkNotNull(instance.createPresenter(fragmentProvider, stringsProvider));
  }
}
