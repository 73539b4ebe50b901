package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowScreens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for TaxiOrdersFlowScreens; its only state is the NavigationModule passed in.
 */
public final class TaxiOrdersFlowFactory implements Factory<TaxiOrdersFlowScreens> {
  private final NavigationModule appComponent;

  public TaxiOrdersFlowFactory(NavigationModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call asks the NavigationModule again, and nothing is cached here.
   */
  @Override
  public TaxiOrdersFlowScreens get() {
    return provideTaxiOrdersFlow(appComponent);
  }

  public static TaxiOrdersFlowFactory create(NavigationModule appComponent) {
    return new TaxiOrdersFlowFactory(appComponent);
  }

  /**
   * Static, so callers can get the value without building a factory.
   */
  public static TaxiOrdersFlowScreens provideTaxiOrdersFlow(NavigationModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createTaxiOrdersFlow());
  }
}
