package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.RegistrationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for RegistrationService that holds only the component and leaves all construction to it.
 */
public final class AuthorizationFlowFactory implements Factory<RegistrationService> {
  private final AppComponent component;

  public AuthorizationFlowFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public RegistrationService get() {
    return provideAuthorizationFlow(component);
  }

  public static AuthorizationFlowFactory create(AppComponent component) {
    return new AuthorizationFlowFactory(component);
  }

  /**
   * Static so a caller can get the service without a factory instance; get() calls it each time.
   */
  public static RegistrationService provideAuthorizationFlow(AppComponent component) {
    return Preconditions.checkNotNull(component.createAuthorizationScreen());
  }
}
