package com.zenberel.delivery.di;

import com.zenberel.delivery.navigation.LinkScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.ui.account_security.flow.AccountSecurityFlowRouter;

/**
 * Each get() reads presenterProvider afresh and calls createAccountSecurityFlow again. Nothing is
 * cached.
 */
public final class AccountSecurityFlowFactory2 implements Factory {
  private final NavigationModule component;

  private final Provider presenterProvider;

  public AccountSecurityFlowFactory2(NavigationModule component, Provider presenterProvider) {
    this.component = component;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Callers that already hold a LinkScreenFactory can call this directly and skip the provider.
   */
  public static AccountSecurityFlowRouter provideAccountSecurityFlow(NavigationModule component,
    LinkScreenFactory presenter) {
    return Preconditions.checkNotNull(component.createAccountSecurityFlow(presenter));
  }

  public static AccountSecurityFlowFactory2 create(NavigationModule component,
    Provider presenterProvider) {
    return new AccountSecurityFlowFactory2(component, presenterProvider);
  }

  @Override
  public AccountSecurityFlowRouter get() {
    // The raw provider value is cast to LinkScreenFactory, and any other type throws ClassCastException.
    return provideAccountSecurityFlow(component, (LinkScreenFactory) presenterProvider.get());
  }
}
