/*
 * Supplies a RouteDetailsNavigation by calling NavigationModule.createContractDetailsScreen each
 * time get is invoked, with no caching and no other inputs.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.details.RouteDetailsNavigation;

public final class ContractDetailsFactory implements dagger.internal.Factory {
  private final NavigationModule component;

  public ContractDetailsFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public RouteDetailsNavigation get() {
    return provideContractDetails(component);
  }

  public static ContractDetailsFactory create(
      NavigationModule component) {
    return new ContractDetailsFactory(component);
  }

  /**
   * Proxies {@link NavigationModule#createContractDetailsScreen()} method call.
   */
  public static RouteDetailsNavigation provideContractDetails(NavigationModule component) {
    // checkNotNull throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(component.createContractDetailsScreen());
  }
}
