/*
 * Produces a SimpleSelectAddressFlowPresenter for Dagger by taking the flow fragment and an
 * AddressSelectionDependencies from their providers on each get() and passing them to
 * SimpleSelectAddressFlowPresenterModule.providePresenter. The providers are raw, so a wrong
 * binding surfaces as ClassCastException at get(). A null presenter from the module is rejected
 * with NullPointerException by Preconditions.checkNotNull.
 */
package ru.mibetec.ui.address_selection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SimpleSelectAddressFlowPresenter_Factory implements Factory<SimpleSelectAddressFlowPresenter> {
  private final SimpleSelectAddressFlowPresenterModule presentationModule;

  private final Provider fragmentProvider;

  private final Provider dependenciesProvider;

  public SimpleSelectAddressFlowPresenter_Factory(
      SimpleSelectAddressFlowPresenterModule presentationModule,
      Provider fragmentProvider,
      Provider dependenciesProvider) {
    this.presentationModule = presentationModule;
    this.fragmentProvider = fragmentProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public SimpleSelectAddressFlowPresenter get() {
    // The fragment is fetched before the dependencies, and both casts happen before the module is
    // called.
    return providePresenter(presentationModule, (SimpleSelectAddressFlowFragment) fragmentProvider.get(),
        (AddressSelectionDependencies) dependenciesProvider.get());
  }

  public static SimpleSelectAddressFlowPresenter_Factory create(
      SimpleSelectAddressFlowPresenterModule presentationModule,
      Provider fragmentProvider,
      Provider dependenciesProvider) {
    return new SimpleSelectAddressFlowPresenter_Factory(presentationModule, fragmentProvider, dependenciesProvider);
  }

  public static SimpleSelectAddressFlowPresenter providePresenter(
      SimpleSelectAddressFlowPresenterModule instance,
      SimpleSelectAddressFlowFragment fragment,
      AddressSelectionDependencies dependencies) {
    return Preconditions.checkNotNull(instance.providePresenter(fragment, dependencies));
  }
}
