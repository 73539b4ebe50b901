/*
 * Dagger factory that builds an AuthorizationFlowPresenter by resolving ten providers and passing
 * their values to the module's authorizationFlowPresenter method. The constructor and create()
 * only store the providers, and nothing is resolved until get() runs. providePresenter can also be
 * called directly with ready values. A null result from the module is rejected rather than
 * returned.
 */
package com.zenberel.delivery.ui.authorization;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import app.abtesting.AbTestingProvider2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import otp.OneTimePasswordProvider;

import javax.inject.Provider;

import ru.mibetec.model.account_security.AccountSecurityProvider;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order_list.OrderListItemsContract;

public final class AuthorizationFlowPresenterFactory implements Factory {
  /**
   * The module builds the presenter itself; this factory only gathers its arguments.
   */
  private final AuthorizationFlowPresentationModule module;
  /**
   * Stored unresolved, so get() asks the provider for a value again on each call.
   */
  private final Provider<AuthorizationFlowFragment> fragmentProvider;
  private final Provider<RegistrationFormManager> formProvider;
  private final Provider<AbTestingProvider2> phoneVerifierProvider;
  private final Provider<GlobalPushHandlerContract> pushHandlerProvider;
  private final Provider<OneTimePasswordProvider> accountProvider;
  private final Provider<RegistrationService> registrationProvider;
  private final Provider<AppConfigRepository> appConfigProvider;
  private final Provider<OrderListItemsContract> orderListProvider;
  /**
   * Field names do not always match their types, so position decides the mapping. For example,
   * phoneVerifierProvider supplies the AbTestingProvider2 argument and accountProvider supplies the
   * OneTimePasswordProvider.
   */
  private final Provider<AccountSecurityProvider> accountSecurityProvider;

  /**
   * Keeps each provider exactly as given, with no null checks, so a null provider surfaces only
   * when get() calls it.
   */
  public AuthorizationFlowPresenterFactory(
      AuthorizationFlowPresentationModule module,
      Provider<AuthorizationFlowFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider,
      Provider<AbTestingProvider2> phoneVerifierProvider,
      Provider<GlobalPushHandlerContract> pushHandlerProvider,
      Provider<OneTimePasswordProvider> accountProvider,
      Provider<RegistrationService> registrationProvider,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<OrderListItemsContract> orderListProvider,
      Provider<AccountSecurityProvider> accountSecurityProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.formProvider = formProvider;
    this.phoneVerifierProvider = phoneVerifierProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.accountProvider = accountProvider;
    this.registrationProvider = registrationProvider;
    this.appConfigProvider = appConfigProvider;
    this.orderListProvider = orderListProvider;
    this.accountSecurityProvider = accountSecurityProvider;
  }

  /**
   * Resolves every provider on each call in declaration order and passes the values by position;
   * for example, the fifth, pushHandlerProvider, fills the pushHandler parameter.
   */
  @Override
  public AuthorizationFlowPresenter get() {
    return providePresenter(
        module,
        fragmentProvider.get(),
        formProvider.get(),
        phoneVerifierProvider.get(),
        pushHandlerProvider.get(),
        accountProvider.get(),
        registrationProvider.get(),
        appConfigProvider.get(),
        orderListProvider.get(),
        accountSecurityProvider.get());
  }

  /**
   * Static alternative to the constructor with the same arguments, and like it resolves no
   * provider.
   */
  public static AuthorizationFlowPresenterFactory create(
      AuthorizationFlowPresentationModule module,
      Provider<AuthorizationFlowFragment> fragmentProvider,
      Provider<RegistrationFormManager> formProvider,
      Provider<AbTestingProvider2> phoneVerifierProvider,
      Provider<GlobalPushHandlerContract> pushHandlerProvider,
      Provider<OneTimePasswordProvider> accountProvider,
      Provider<RegistrationService> registrationProvider,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<OrderListItemsContract> orderListProvider,
      Provider<AccountSecurityProvider> accountSecurityProvider) {
    return new AuthorizationFlowPresenterFactory(
        module,
        fragmentProvider,
        formProvider,
        phoneVerifierProvider,
        pushHandlerProvider,
        accountProvider,
        registrationProvider,
        appConfigProvider,
        orderListProvider,
        accountSecurityProvider);
  }

  /**
   * Takes already resolved values, so it works without providers. The module's result goes through
   * Preconditions.checkNotNull, which throws a NullPointerException if the module returns null.
   */
  public static AuthorizationFlowPresenter providePresenter(
      AuthorizationFlowPresentationModule module,
      AuthorizationFlowFragment fragment,
      RegistrationFormManager formManager,
      AbTestingProvider2 phoneVerifier,
      GlobalPushHandlerContract pushHandler,
      OneTimePasswordProvider accountManager,
      RegistrationService registrationService,
      AppConfigRepository appConfigRepository,
      OrderListItemsContract orderListItemsContract,
      AccountSecurityProvider accountSecurityProvider) {
    return Preconditions.checkNotNull(
        module.authorizationFlowPresenter(fragment, formManager, phoneVerifier, pushHandler,
            accountManager, registrationService, appConfigRepository, orderListItemsContract,
            accountSecurityProvider));
  }
}
