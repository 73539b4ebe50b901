package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.completed.CompletedOrdersPresenterFactory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for CompletedOrdersPresenterFactory2, obtained from the NavigationModule's
 * createOrdersCompletedScreen.
 */
public final class CompletedOrdersFactory implements Factory<CompletedOrdersPresenterFactory2> {
  private final NavigationModule appComponent;

  public CompletedOrdersFactory(NavigationModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call asks the NavigationModule again, and nothing is cached here.
   */
  @Override
  public CompletedOrdersPresenterFactory2 get() {
    return provideCompletedOrders(appComponent);
  }

  public static CompletedOrdersFactory create(NavigationModule appComponent) {
    return new CompletedOrdersFactory(appComponent);
  }

  /**
   * Static, so callers can get the value without building a factory.
   */
  public static CompletedOrdersPresenterFactory2 provideCompletedOrders(NavigationModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createOrdersCompletedScreen());
  }
}
