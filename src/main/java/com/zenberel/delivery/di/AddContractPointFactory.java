/*
 * Supplies an AddressSelectionFlowFactory from the held NavigationModule. Each get() call asks
 * createAddContractPointScreenFactory again, and this class keeps no instance. The static create
 * is the usual way to build the factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.add_contract_point.AddressSelectionFlowFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddContractPointFactory implements Factory {
  private final NavigationModule component;

  public AddContractPointFactory(NavigationModule component) {
    this.component = component;
  }

  public static AddressSelectionFlowFactory provideAddContractPoint(NavigationModule component) {
    // checkNotNull throws NullPointerException when the module returns null, so a null never
    // reaches callers.
    return Preconditions.checkNotNull(component.createAddContractPointScreenFactory());
  }

  public static AddContractPointFactory create(NavigationModule component) {
    return new AddContractPointFactory(component);
  }

  @Override
  public AddressSelectionFlowFactory get() {
    return provideAddContractPoint(component);
  }
}
