/*
 * Produces BonusesRequests by passing a LinkScreenFactory to the held NavigationModule's
 * createBonusesViewModel. The module is a fixed object, while the LinkScreenFactory argument is
 * re-resolved through its Provider on every get() call.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.navigation.LinkScreenFactory;

import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesRequests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds BonusesRequests for a LinkScreenFactory, with both the component and the filter source fixed at
 * construction.
 */
public final class BonusesViewModelFactory implements Factory<BonusesRequests> {
  private final NavigationModule component;

  /**
   * Queried once per get(), so each produced BonusesRequests may receive a different
   * LinkScreenFactory if the provider is unscoped.
   */
  private final Provider<LinkScreenFactory> argProvider;

  public BonusesViewModelFactory(NavigationModule component, Provider<LinkScreenFactory> argProvider) {
    this.component = component;
    this.argProvider = argProvider;
  }

  @Override
  public BonusesRequests get() {
    // The argument is resolved before the module is called, and a null result is rejected inside
    // provideBonusesViewModel.
    return provideBonusesViewModel(component, argProvider.get());
  }

  public static BonusesViewModelFactory create(NavigationModule component,
      Provider<LinkScreenFactory> argProvider) {
    return new BonusesViewModelFactory(component, argProvider);
  }

  public static BonusesRequests provideBonusesViewModel(NavigationModule component, LinkScreenFactory arg) {
    // A null from createBonusesViewModel throws NullPointerException.
    return Preconditions.checkNotNull(component.createBonusesViewModel(arg));
  }
}
