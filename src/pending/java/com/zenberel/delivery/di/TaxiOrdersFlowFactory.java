package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowScreens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for TaxiOrdersFlowScreens; its only state is the FeatureModule passed in.
 */
public final class TaxiOrdersFlowFactory implements Factory<TaxiOrdersFlowScreens> {
  private final FeatureModule appComponent;

  public TaxiOrdersFlowFactory(FeatureModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call asks the FeatureModule again, and nothing is cached here.
   */
  @Override
  public TaxiOrdersFlowScreens get() {
    return provideTaxiOrdersFlow(appComponent);
  }

  public static TaxiOrdersFlowFactory create(FeatureModule appComponent) {
    return new TaxiOrdersFlowFactory(appComponent);
  }

  /**
   * Static, so callers can get the value without building a factory.
   */
  public static TaxiOrdersFlowScreens provideTaxiOrdersFlow(FeatureModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createTaxiOrdersFlow());
  }
}
