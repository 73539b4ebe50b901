/*
 * Provides an AccountSecurityFlowHost by fetching a GlobalPushHandlerContract from its provider
 * and passing it to AccountSecurityModule.provideAccountSecurityFlow. create and the constructor
 * only store the module and provider. get does the work each time it is called.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import ru.mibetec.ui.account_security.flow.AccountSecurityFlowHost;

/**
 * An implementation for AccountSecurityFlow dependency.
 */
public final class AccountSecurityFlowFactory implements dagger.internal.Factory {
  private final AccountSecurityModule module;

  private final javax.inject.Provider globalPushHandlerContractProvider;

  public AccountSecurityFlowFactory(AccountSecurityModule module,
      javax.inject.Provider globalPushHandlerContractProvider) {
    this.module = module;
    this.globalPushHandlerContractProvider = globalPushHandlerContractProvider;
  }

  @Override
  public AccountSecurityFlowHost get() {
    // The provider is resolved on every call. The cast throws ClassCastException if the provider
    // supplies something other than a GlobalPushHandlerContract.
    return provideAccountSecurityFlow(module, ((GlobalPushHandlerContract) globalPushHandlerContractProvider.get()));
  }

  public static AccountSecurityFlowFactory create(AccountSecurityModule module,
      javax.inject.Provider globalPushHandlerContractProvider) {
    return new AccountSecurityFlowFactory(module, globalPushHandlerContractProvider);
  }

  /**
   * Proxies {@link AccountSecurityModule#provideAccountSecurityFlow(GlobalPushHandlerContract)} method call.
   */
  public static AccountSecurityFlowHost provideAccountSecurityFlow(
      AccountSecurityModule module, GlobalPushHandlerContract globalPushHandlerContract) {
    // checkNotNull turns a null from the module into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(module.provideAccountSecurityFlow(globalPushHandlerContract));
  }
}
