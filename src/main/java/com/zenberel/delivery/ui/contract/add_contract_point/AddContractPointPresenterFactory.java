/*
 * Dagger factory that builds an AddContractPointPresenter. get pulls the fragment,
 * ContractPointInteractor, Geocoder2, Strings and LocationTrackingProvider from five raw
 * providers, casts them, and passes them with the module to providePresenter, which calls the
 * module's addContractPointPresenter. create only stores the providers, so nothing is built until
 * get runs, and every get call asks each provider again. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException.
 */
package com.zenberel.delivery.ui.contract.add_contract_point;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.add_contract_point.ContractPointInteractor;
import ru.mibetec.model.geocoder.Geocoder2;
import ru.mibetec.model.location.LocationTrackingProvider;

import javax.inject.Provider;

public final class AddContractPointPresenterFactory implements Factory {
  private final AddContractPointPresentationModule module;

  private final Provider fragmentProvider;

  private final Provider addContractPointProvider;

  private final Provider geocoderProvider;

  private final Provider stringsProvider;

  /**
   * Holds a javax.inject.Provider that yields the LocationTrackingProvider argument; it is not
   * that object itself.
   */
  private final Provider locationProvider;

  public AddContractPointPresenterFactory(AddContractPointPresentationModule module,
      Provider fragmentProvider, Provider addContractPointProvider, Provider geocoderProvider,
      Provider stringsProvider, Provider locationProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.addContractPointProvider = addContractPointProvider;
    this.geocoderProvider = geocoderProvider;
    this.stringsProvider = stringsProvider;
    this.locationProvider = locationProvider;
  }

  /**
   * Static path for callers that already hold the values; the arguments keep the module method's
   * order.
   */
  public static AddContractPointPresenter providePresenter(
      AddContractPointPresentationModule instance, AddContractPointFragment fragment,
      ContractPointInteractor addContractPoint, Geocoder2 geocoder, Strings strings,
      LocationTrackingProvider locationProvider) {
    return Preconditions.checkNotNull(instance.addContractPointPresenter(fragment, addContractPoint, geocoder, strings, locationProvider));
  }

  public static AddContractPointPresenterFactory create(
      AddContractPointPresentationModule module, Provider fragmentProvider,
      Provider addContractPointProvider, Provider geocoderProvider, Provider stringsProvider,
      Provider locationProvider) {
    return new AddContractPointPresenterFactory(module, fragmentProvider, addContractPointProvider, geocoderProvider, stringsProvider, locationProvider);
  }

  @Override
  public AddContractPointPresenter get() {
    // The cast order matches the module method's parameters, and a provider bound to the wrong
    // type fails with ClassCastException.
    return providePresenter(module, (AddContractPointFragment) fragmentProvider.get(), (ContractPointInteractor) addContractPointProvider.get(), (Geocoder2) geocoderProvider.get(), (Strings) stringsProvider.get(), (LocationTrackingProvider) locationProvider.get());
  }
}
