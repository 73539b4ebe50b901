package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.RegistrationFormSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls createRegistrationScreen again. This class caches nothing, so any reuse of the
 * screen depends on NavigationModule.
 */
public final class RegistrationViewFactory implements Factory<RegistrationFormSource> {
  private final NavigationModule component;

  public RegistrationViewFactory(NavigationModule component) {
    this.component = component;
  }

  public static RegistrationViewFactory create(NavigationModule component) {
    return new RegistrationViewFactory(component);
  }

  public static RegistrationFormSource provideRegistrationView(NavigationModule component) {
    return Preconditions.checkNotNull(component.createRegistrationScreen());
  }

  @Override
  public RegistrationFormSource get() {
    return provideRegistrationView(component);
  }
}
