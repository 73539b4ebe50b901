/*
 * Dagger factory that builds a new OptionalUpdatePresenter on each get(). It takes an
 * AutoUpdateManager from the provider, passes it to the module's createPresenter, and rejects a
 * null result.
 */
package com.zenberel.delivery.ui.autoupdate.optional;

import com.zenberel.delivery.model.autoupdate.AutoUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptionalAutoUpdateFactory implements Factory {
  private final OptionalUpdatePresenterFactory module;

  /**
   * This is a raw Provider, and get() casts its value to AutoUpdateManager, so a binding of any
   * other type fails there with ClassCastException.
   */
  private final Provider autoUpdateInfoProvider;

  public OptionalAutoUpdateFactory(OptionalUpdatePresenterFactory module, Provider autoUpdateInfoProvider) {
    this.module = module;
    this.autoUpdateInfoProvider = autoUpdateInfoProvider;
  }

  public static OptionalAutoUpdateFactory create(OptionalUpdatePresenterFactory module, Provider autoUpdateInfoProvider) {
    return new OptionalAutoUpdateFactory(module, autoUpdateInfoProvider);
  }

  public static OptionalUpdatePresenter providePresenter(OptionalUpdatePresenterFactory module, AutoUpdateManager autoUpdateInfo) {
    // checkNotNull throws NullPointerException if the module returns null, so callers never get a
    // null presenter.
    return Preconditions.checkNotNull(module.createPresenter(autoUpdateInfo));
  }

  @Override
  public OptionalUpdatePresenter get() {
      return providePresenter(module, (AutoUpdateManager) autoUpdateInfoProvider.get());
  }
}
