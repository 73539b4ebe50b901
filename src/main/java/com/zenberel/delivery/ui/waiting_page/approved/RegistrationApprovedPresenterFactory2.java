/*
 * Builds a RegistrationApprovedPresenter for dependency injection from a module object and
 * providers for the waiting page service and strings. get resolves both providers at call time and
 * passes the instances to the static providePresenter, which delegates to module.createPresenter.
 */
package com.zenberel.delivery.ui.waiting_page.approved;

import com.zenberel.delivery.model.waiting_page.WaitingPageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class RegistrationApprovedPresenterFactory2 implements Factory<RegistrationApprovedPresenter> {
  private final RegistrationApprovedPresenterFactory module;

  private final Provider<WaitingPageService> registrationProvider;

  private final Provider<Strings> stringsProvider;

  public RegistrationApprovedPresenterFactory2(RegistrationApprovedPresenterFactory module,
      Provider<WaitingPageService> registrationProvider, Provider<Strings> stringsProvider) {
    this.module = module;
    this.registrationProvider = registrationProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public RegistrationApprovedPresenter get() {
    // Both providers are queried on every call, so whether instances are shared follows each
    // provider's scope.
    return providePresenter(module, registrationProvider.get(), stringsProvider.get());
  }

  public static RegistrationApprovedPresenterFactory2 create(
      RegistrationApprovedPresenterFactory module,
      Provider<WaitingPageService> registrationProvider, Provider<Strings> stringsProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new RegistrationApprovedPresenterFactory2(module, registrationProvider, stringsProvider);
  }

  public static RegistrationApprovedPresenter providePresenter(
      RegistrationApprovedPresenterFactory module, WaitingPageService registrationService,
      Strings strings) {
    // checkNotNull throws NullPointerException when the module returns null, so get never returns
    // null.
    return Preconditions.checkNotNull(module.createPresenter(registrationService, strings));
  }
}
