/*
 * Supplies RegistrationFailedPresenter instances by pairing a RegistrationFailedPresenterFactory
 * module with a CourierProvider provider. get() resolves that provider once per call and passes
 * the value to the static providePresenter. providePresenter calls presenterModule.createPresenter
 * and rejects a null result with NullPointerException via Preconditions.checkNotNull.
 */
package com.zenberel.delivery.ui.waiting_page.failed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.courier.CourierProvider;

public final class RegistrationFailedPresenterFactory2 implements Factory<RegistrationFailedPresenter> {
  /**
   * This is a module object, not a Provider, so the same instance builds every presenter returned
   * by get().
   */
  private final RegistrationFailedPresenterFactory presenterModule;
  
  private final Provider<CourierProvider> providerProvider;
  
  public RegistrationFailedPresenterFactory2(RegistrationFailedPresenterFactory presenterModule,
      Provider<CourierProvider> providerProvider) {
    this.presenterModule = presenterModule;
    this.providerProvider = providerProvider;
  }

  public static RegistrationFailedPresenterFactory2 create(
      RegistrationFailedPresenterFactory presenterModule,
      Provider<CourierProvider> providerProvider) {
    return new RegistrationFailedPresenterFactory2(presenterModule, providerProvider);
  }

  public static RegistrationFailedPresenter providePresenter(RegistrationFailedPresenterFactory presenterModule, CourierProvider provider) {
    return Preconditions.checkNotNull((presenterModule.createPresenter(provider)));
  }

  @Override
  public RegistrationFailedPresenter get() {
    return providePresenter(presenterModule, providerProvider.get());
  }
}
