/*
 * Supplies a VerificationSessionFactory by calling NavigationModule.createVerifyScreen on each
 * get; the module is the only state held.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.verify.VerificationSessionFactory;

public final class VerifyFactory implements dagger.internal.Factory {
  private final NavigationModule component;

  public VerifyFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public VerificationSessionFactory get() {
    return provideVerify(component);
  }

  public static VerifyFactory create(NavigationModule component) {
    return new VerifyFactory(component);
  }

  /**
   * Proxies {@link NavigationModule#createVerifyScreen()} method call.
   */
  public static VerificationSessionFactory provideVerify(NavigationModule component) {
    // checkNotNull throws NullPointerException when createVerifyScreen yields null, so get never
    // returns null.
    return dagger.internal.Preconditions.checkNotNull(component.createVerifyScreen());
  }
}
