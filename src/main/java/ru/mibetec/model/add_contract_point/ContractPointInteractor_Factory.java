package ru.mibetec.model.add_contract_point;

import app.model.response.ApiBuilder;
import app.clock.Clock;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a ContractPointInteractor by handing an ApiBuilder and a Clock to the
 * component's createProvider. It calls createProvider again on every get, so nothing is cached
 * here.
 */
public final class ContractPointInteractor_Factory implements Factory {
  private final AddContractPointProviderFactory component;

  /**
   * Raw Provider, so get() must cast its result; a provider of another type fails with
   * ClassCastException.
   */
  private final Provider apiBuilderProvider;

  private final Provider clockProvider;

  public ContractPointInteractor_Factory(
      AddContractPointProviderFactory component, Provider apiBuilderProvider,
      Provider clockProvider) {
    this.component = component;
    this.apiBuilderProvider = apiBuilderProvider;
    this.clockProvider = clockProvider;
  }

  public static ContractPointInteractor newInstance(AddContractPointProviderFactory component,
      ApiBuilder apiBuilder, Clock clock) {
    // checkNotNull throws if createProvider returns null, so callers never receive a null
    // interactor.
    return dagger.internal.Preconditions.checkNotNull(component.createProvider(apiBuilder, clock));
  }

  public static ContractPointInteractor_Factory create(AddContractPointProviderFactory component,
      Provider apiBuilderProvider, Provider clockProvider) {
    return new ContractPointInteractor_Factory(component, apiBuilderProvider, clockProvider);
  }

  @Override
  public ContractPointInteractor get() {
    return newInstance(component, (ApiBuilder) apiBuilderProvider.get(), (Clock) clockProvider.get());
  }
}
