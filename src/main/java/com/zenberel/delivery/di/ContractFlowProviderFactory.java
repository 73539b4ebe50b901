package com.zenberel.delivery.di;

import com.zenberel.delivery.navigation.LinkScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import announcement.ScreenFactoryContract;
import javax.inject.Provider;

/**
 * Each get() reads presenterProvider afresh and calls component.createFlowRouter again, so no
 * router is cached.
 */
public final class ContractFlowProviderFactory implements Factory {
  private final NavigationModule component;

  private final Provider presenterProvider;

  public ContractFlowProviderFactory(NavigationModule component, Provider presenterProvider) {
    this.component = component;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Callers that already hold a LinkScreenFactory can call this directly and skip the provider.
   */
  public static ScreenFactoryContract provideContractFlowProvider(NavigationModule component,
    LinkScreenFactory presenter) {
    return Preconditions.checkNotNull(component.createFpFlow(presenter));
  }

  public static ContractFlowProviderFactory create(NavigationModule component,
    Provider presenterProvider) {
    return new ContractFlowProviderFactory(component, presenterProvider);
  }

  @Override
  public ScreenFactoryContract get() {
    // The raw provider value is cast to LinkScreenFactory, and any other type throws ClassCastException.
    return provideContractFlowProvider(component, (LinkScreenFactory) presenterProvider.get());
  }
}
