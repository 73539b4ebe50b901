/*
 * Supplies a RegistrationV2FormSource by delegating every get call to
 * NavigationModule.createRegistrationV2Screen; create and the constructor only store the module.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FormSource;

public final class RegistrationFactory implements dagger.internal.Factory {
  private final NavigationModule component;

  public RegistrationFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public RegistrationV2FormSource get() {
    return provideRegistration(component);
  }

  public static RegistrationFactory create(NavigationModule component) {
    return new RegistrationFactory(component);
  }

  /**
   * Proxies {@link NavigationModule#createRegistrationV2Screen()} method call.
   */
  public static RegistrationV2FormSource provideRegistration(NavigationModule component) {
    // A null from createRegistrationV2Screen is turned into a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNull(component.createRegistrationV2Screen());
  }
}
