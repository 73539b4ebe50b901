/*
 * Returns the UnauthorizedNavigation built by NavigationModule.createUnauthorizedScreen each time
 * get() runs. It rejects a null result before returning.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.unauthorized.UnauthorizedNavigation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnauthorizedRouterProvider implements Factory<UnauthorizedNavigation> {
  /**
   * Module that creates the router; it is fixed at construction and reused on every get().
   */
  private final NavigationModule component;

  public UnauthorizedRouterProvider(NavigationModule component) {
    this.component = component;
  }

  public static UnauthorizedRouterProvider create(NavigationModule component) {
    return new UnauthorizedRouterProvider(component);
  }

  /**
   * Static so code holding an NavigationModule can use it without a factory; get() routes through it.
   */
  public static UnauthorizedNavigation provideUnauthorizedRouter(NavigationModule component) {
    // A null from the module throws NullPointerException, so callers never receive null.
    return Preconditions.checkNotNull(component.createUnauthorizedScreen());
  }

  @Override
  public UnauthorizedNavigation get() {
    return provideUnauthorizedRouter(component);
  }
}
