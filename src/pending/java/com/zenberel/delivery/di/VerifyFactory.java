package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.verify.VerificationSessionFactory;

public final class VerifyFactory implements dagger.internal.Factory {
  private final AppComponent component;

  public VerifyFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public VerificationSessionFactory get() {
    // Each call delegates to createVerifyScreen again; this factory holds only the component.
    return provideVerify(component);
  }

  public static VerifyFactory create(AppComponent component) {
    return new VerifyFactory(component);
  }

  /**
   * Proxies {@link AppComponent#createVerifyScreen()} method call.
   */
  public static VerificationSessionFactory provideVerify(AppComponent component) {
    // Callable without a factory instance when the component is at hand.
    return (VerificationSessionFactory) dagger.internal.Preconditions.checkNotNull(component.createVerifyScreen());
  }
}
