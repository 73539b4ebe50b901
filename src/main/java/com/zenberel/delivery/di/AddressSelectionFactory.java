/*
 * Supplies AddressSelectionDependencies by asking the held NavigationModule for them on each get()
 * call; this class does no caching.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.address_selection.AddressSelectionDependencies;

public final class AddressSelectionFactory implements Factory<AddressSelectionDependencies> {
  private final NavigationModule component;

  public AddressSelectionFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public AddressSelectionDependencies get() {
    return provideAddressSelection(component);
  }

  public static AddressSelectionFactory create(NavigationModule component) {
    return new AddressSelectionFactory(component);
  }

  public static AddressSelectionDependencies provideAddressSelection(NavigationModule component) {
    // A null from the module throws a NullPointerException here, at provision time, rather than
    // reaching the injection site.
    return Preconditions.checkNotNull(component.createAddressSelectionScreen());
  }
}
