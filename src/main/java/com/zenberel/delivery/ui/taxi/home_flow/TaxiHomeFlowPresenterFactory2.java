/*
 * Supplies a TaxiHomeFlowPresenter for injection: get() takes the current TaxiHomeFlowFragment and
 * TaxiHomeFlowRouterProvider from their Providers and passes both to createFlowPresenter on the
 * held component, failing on a null result.
 */
package com.zenberel.delivery.ui.taxi.home_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaxiHomeFlowPresenterFactory2 implements Factory<TaxiHomeFlowPresenter> {
  private final TaxiHomeFlowPresenterFactory component;

  private final Provider<TaxiHomeFlowFragment> fragmentProvider;

  /**
   * Yields the TaxiHomeFlowRouterProvider; it is the second argument of createFlowPresenter.
   */
  private final Provider<TaxiHomeFlowRouterProvider> stringsProvider;

  public TaxiHomeFlowPresenterFactory2(TaxiHomeFlowPresenterFactory component,
      Provider<TaxiHomeFlowFragment> fragmentProvider,
      Provider<TaxiHomeFlowRouterProvider> stringsProvider) {
    this.component = component;
    this.fragmentProvider = fragmentProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public TaxiHomeFlowPresenter get() {
    // Both Providers are queried on every call and nothing is cached, so each call reaches
    // createFlowPresenter again.
    return providePresenter(component, fragmentProvider.get(), stringsProvider.get());
  }

  public static TaxiHomeFlowPresenterFactory2 create(TaxiHomeFlowPresenterFactory component,
      Provider<TaxiHomeFlowFragment> fragmentProvider,
      Provider<TaxiHomeFlowRouterProvider> stringsProvider) {
    return new TaxiHomeFlowPresenterFactory2(component, fragmentProvider, stringsProvider);
  }

  public static TaxiHomeFlowPresenter providePresenter(TaxiHomeFlowPresenterFactory instance,
      TaxiHomeFlowFragment fragmentProvider, TaxiHomeFlowRouterProvider stringsProvider) {
    // A null from createFlowPresenter raises a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.<TaxiHomeFlowPresenter>checkNotNull(instance.createFlowPresenter(fragmentProvider, stringsProvider));
  }
}
