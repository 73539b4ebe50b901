package com.zenberel.delivery.di;

import bonus.BonusFilter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import flow.FlowRouter;
import javax.inject.Provider;

/**
 * Each get() reads presenterProvider afresh and calls component.createFlowRouter again, so no
 * router is cached.
 */
public final class ContractFlowProviderFactory implements Factory {
  private final AppComponent component;

  private final Provider presenterProvider;

  public ContractFlowProviderFactory(AppComponent component, Provider presenterProvider) {
    this.component = component;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Callers that already hold a BonusFilter can call this directly and skip the provider.
   */
  public static FlowRouter provideContractFlowProvider(AppComponent component,
    BonusFilter presenter) {
    return Preconditions.checkNotNull(component.createFlowRouter(presenter));
  }

  public static ContractFlowProviderFactory create(AppComponent component,
    Provider presenterProvider) {
    return new ContractFlowProviderFactory(component, presenterProvider);
  }

  @Override
  public FlowRouter get() {
    // The raw provider value is cast to BonusFilter, and any other type throws ClassCastException.
    return provideContractFlowProvider(component, (BonusFilter) presenterProvider.get());
  }
}
