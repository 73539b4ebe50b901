/*
 * Supplies a ForegroundStateProvider built from the DApplication. get resolves the provider and
 * passes the instance to ApplicationModule.INSTANCE.provideApplicationDelegate, and checkNotNull
 * turns a null result into an exception.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.DApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.base.utils.ForegroundStateProvider;

public final class UtilsFactory2 implements Factory<ForegroundStateProvider> {
  private final javax.inject.Provider<DApplication> provider;

  public UtilsFactory2(javax.inject.Provider<DApplication> provider) {
    this.provider = provider;
  }

  @Override
  public ForegroundStateProvider get() {
    return provideUtils(provider.get());
  }

  public static UtilsFactory2 create(javax.inject.Provider<DApplication> provider) {
    return new UtilsFactory2(provider);
  }

  /**
   * Called directly when a DApplication is already in hand, which skips the provider but keeps the
   * same null check.
   */
  public static ForegroundStateProvider provideUtils(DApplication delegate) {
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideApplicationDelegate(delegate));
  }
}
