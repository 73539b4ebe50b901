/*
 * Supplies a RouteHomeSubcomponentBuilder by calling createContractFlow on the held
 * NavigationModule. Each get() calls it again, and no result is kept.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.flow.RouteHomeSubcomponentBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractFlowFactory implements Factory {
  private final NavigationModule component;

  public ContractFlowFactory(NavigationModule component) {
    this.component = component;
  }

  public static ContractFlowFactory create(NavigationModule component) {
    return new ContractFlowFactory(component);
  }

  public static RouteHomeSubcomponentBuilder provideContractFlow(NavigationModule component) {
    // If createContractFlow returns null, checkNotNull throws NullPointerException.
    return Preconditions.checkNotNull(component.createContractFlow());
  }

  @Override
  public RouteHomeSubcomponentBuilder get() {
    return provideContractFlow(component);
  }
}
