package com.zenberel.delivery.di;

import bonus.BonusFilter;
import com.zenberel.delivery.ui.profile.wallet.flow.viewmodel.WalletFlowRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WalletFlowViewModelProvider implements Factory<WalletFlowRouter> {
  private final AppComponent component;

  /**
   * Raw; its value is cast to BonusFilter in get(), so any other type fails at runtime.
   */
  private final Provider argumentProvider;

  public WalletFlowViewModelProvider(AppComponent component, Provider argumentProvider) {
    this.component = component;
    this.argumentProvider = argumentProvider;
  }

  public static WalletFlowViewModelProvider create(AppComponent component, Provider argumentProvider
      ) {
    return new WalletFlowViewModelProvider(component, argumentProvider);
  }

  /**
   * Delegates to createWalletFlowRouter; static so it works without a factory instance.
   */
  public static WalletFlowRouter provideWalletFlowViewModel(AppComponent component,
      BonusFilter argument) {
    return Preconditions.checkNotNull(component.createWalletFlowRouter(argument));
  }

  @Override
  public WalletFlowRouter get() {
    return provideWalletFlowViewModel(component, (BonusFilter) argumentProvider.get());
  }
}
