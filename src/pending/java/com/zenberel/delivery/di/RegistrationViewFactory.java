package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.RegistrationFormSource;

import ru.mibetec.model.location.worker.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls createRegistrationScreen again. This class caches nothing, so any reuse of the
 * screen depends on AppComponent.
 */
public final class RegistrationViewFactory implements Factory<RegistrationFormSource> {
  private final AppComponent component;

  public RegistrationViewFactory(AppComponent component) {
    this.component = component;
  }

  public static RegistrationViewFactory create(AppComponent component) {
    return new RegistrationViewFactory(component);
  }

  public static RegistrationFormSource provideRegistrationView(AppComponent component) {
    return Preconditions.checkNotNull(component.createRegistrationScreen());
  }

  @Override
  public RegistrationFormSource get() {
    return provideRegistrationView(component);
  }
}
