/*
 * Builds a WalletFlowRouter by passing a LinkScreenFactory to NavigationModule.createWalletFlow.
 * get() reads that argument from the stored provider on every call and delegates to the static
 * method, which also works for callers supplying their own module and argument.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.navigation.LinkScreenFactory;
import com.zenberel.delivery.ui.profile.wallet.flow.viewmodel.WalletFlowRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WalletFlowViewModelProvider implements Factory<WalletFlowRouter> {
  /**
   * Module that creates the router; it is set once and reused by every get().
   */
  private final NavigationModule component;

  /**
   * Raw; its value is cast to LinkScreenFactory in get(), so any other type fails at runtime.
   */
  private final Provider argumentProvider;

  public WalletFlowViewModelProvider(NavigationModule component, Provider argumentProvider) {
    this.component = component;
    this.argumentProvider = argumentProvider;
  }

  public static WalletFlowViewModelProvider create(NavigationModule component, Provider argumentProvider
      ) {
    return new WalletFlowViewModelProvider(component, argumentProvider);
  }

  public static WalletFlowRouter provideWalletFlowViewModel(NavigationModule component,
      LinkScreenFactory argument) {
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(component.createWalletFlow(argument));
  }

  @Override
  public WalletFlowRouter get() {
    return provideWalletFlowViewModel(component, (LinkScreenFactory) argumentProvider.get());
  }
}
