/*
 * Dagger factory that builds a RequiredUpdatePresenter on each get(). It passes a Strings value
 * from the provider to the presenter factory's createPresenter and rejects a null result.
 */
package com.zenberel.delivery.ui.autoupdate.required;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class RequiredAutoUpdateFactory implements Factory {
  private final RequiredUpdatePresenterFactory optionalFactory;

  /**
   * This is a raw Provider, and get() casts its value to Strings, so a binding of any other type
   * fails there with ClassCastException.
   */
  private final Provider dependencyProvider;

  public RequiredAutoUpdateFactory(RequiredUpdatePresenterFactory optionalFactory,
      Provider dependencyProvider) {
    this.optionalFactory = optionalFactory;
    this.dependencyProvider = dependencyProvider;
  }

  public static RequiredAutoUpdateFactory create(RequiredUpdatePresenterFactory optionalFactory,
      Provider dependencyProvider) {
    return new RequiredAutoUpdateFactory(optionalFactory, dependencyProvider);
  }

  public static RequiredUpdatePresenter providePresenter(
      RequiredUpdatePresenterFactory optionalFactory, Strings dependency) {
    // Throws NullPointerException when createPresenter returns null.
    return Preconditions.checkNotNull(optionalFactory.createPresenter(dependency));
  }

  @Override
  public RequiredUpdatePresenter get() {
    return providePresenter(optionalFactory, (Strings) dependencyProvider.get());
  }
}
