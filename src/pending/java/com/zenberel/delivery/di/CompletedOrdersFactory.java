package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.completed.CompletedOrdersPresenterFactory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for CompletedOrdersPresenterFactory2, obtained from the FeatureModule's
 * createOrdersCompletedScreen.
 */
public final class CompletedOrdersFactory implements Factory<CompletedOrdersPresenterFactory2> {
  private final FeatureModule appComponent;

  public CompletedOrdersFactory(FeatureModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call asks the FeatureModule again, and nothing is cached here.
   */
  @Override
  public CompletedOrdersPresenterFactory2 get() {
    return provideCompletedOrders(appComponent);
  }

  public static CompletedOrdersFactory create(FeatureModule appComponent) {
    return new CompletedOrdersFactory(appComponent);
  }

  /**
   * Static, so callers can get the value without building a factory.
   */
  public static CompletedOrdersPresenterFactory2 provideCompletedOrders(FeatureModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createOrdersCompletedScreen());
  }
}
