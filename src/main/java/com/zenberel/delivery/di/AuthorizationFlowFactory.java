/*
 * Provides a RegistrationService by calling createAuthorizationScreen on the held NavigationModule
 * for each get() request, so every call reaches the module anew.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.RegistrationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorizationFlowFactory implements Factory<RegistrationService> {
  private final NavigationModule component;

  public AuthorizationFlowFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public RegistrationService get() {
    return provideAuthorizationFlow(component);
  }

  public static AuthorizationFlowFactory create(NavigationModule component) {
    return new AuthorizationFlowFactory(component);
  }

  public static RegistrationService provideAuthorizationFlow(NavigationModule component) {
    // checkNotNull turns a null result from the module into an immediate NullPointerException.
    return Preconditions.checkNotNull(component.createAuthorizationScreen());
  }
}
