package com.zenberel.delivery.di;

import bonus.BonusFilter;

import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesRequests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds BonusesRequests for a BonusFilter, with both the component and the filter source fixed at
 * construction.
 */
public final class BonusesViewModelFactory implements Factory<BonusesRequests> {
  private final AppComponent component;

  private final Provider<BonusFilter> argProvider;

  public BonusesViewModelFactory(AppComponent component, Provider<BonusFilter> argProvider) {
    this.component = component;
    this.argProvider = argProvider;
  }

  /**
   * The filter is read from argProvider on every get(), so if the provider returns a different
   * filter, the next call uses it.
   */
  @Override
  public BonusesRequests get() {
    return provideBonusesViewModel(component, argProvider.get());
  }

  public static BonusesViewModelFactory create(AppComponent component,
      Provider<BonusFilter> argProvider) {
    return new BonusesViewModelFactory(component, argProvider);
  }

  public static BonusesRequests provideBonusesViewModel(AppComponent component, BonusFilter arg) {
    return Preconditions.checkNotNull(component.createBonusesRequests(arg));
  }
}
