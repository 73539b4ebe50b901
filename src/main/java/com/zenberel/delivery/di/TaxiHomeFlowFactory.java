/*
 * Supplies a TaxiHomeFlowRouterProvider by calling createTaxiHomeFlow on the held NavigationModule
 * whenever get() runs, without caching the result.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowRouterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaxiHomeFlowFactory implements Factory<TaxiHomeFlowRouterProvider> {
  private final NavigationModule component;

  public TaxiHomeFlowFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public TaxiHomeFlowRouterProvider get() {
    return provideTaxiHomeFlow(component);
  }

  public static TaxiHomeFlowFactory create(NavigationModule component) {
    return new TaxiHomeFlowFactory(component);
  }

  public static TaxiHomeFlowRouterProvider provideTaxiHomeFlow(NavigationModule component) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(component.createTaxiHomeFlow());
  }
}
