package com.zenberel.delivery.di;

import bonus.BonusFilter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.ui.account_security.flow.AccountSecurityFlowRouter;

/**
 * Each get() reads presenterProvider afresh and calls createAccountSecurityFlow again. Nothing is
 * cached.
 */
public final class AccountSecurityFlowFactory2 implements Factory {
  private final AppComponent component;

  private final Provider presenterProvider;

  public AccountSecurityFlowFactory2(AppComponent component, Provider presenterProvider) {
    this.component = component;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Callers that already hold a BonusFilter can call this directly and skip the provider.
   */
  public static AccountSecurityFlowRouter provideAccountSecurityFlow(AppComponent component,
    BonusFilter presenter) {
    return Preconditions.checkNotNull(component.createAccountSecurityFlow(presenter));
  }

  public static AccountSecurityFlowFactory2 create(AppComponent component,
    Provider presenterProvider) {
    return new AccountSecurityFlowFactory2(component, presenterProvider);
  }

  @Override
  public AccountSecurityFlowRouter get() {
    // The raw provider value is cast to BonusFilter, and any other type throws ClassCastException.
    return provideAccountSecurityFlow(component, (BonusFilter) presenterProvider.get());
  }
}
