/*
 * Supplies a LocationPermissionProvider from
 * ApplicationModule.INSTANCE.provideLocationPermissionProvider and needs no dependencies. create
 * returns one shared instance, kept in a holder class that is initialised on first use. Each get()
 * still calls the module again and rejects a null result.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.base.utils.LocationPermissionProvider;

public final class UtilsFactory3 implements Factory {
  @Override
  public LocationPermissionProvider get() {
    return provideUtils();
  }

  public static UtilsFactory3 create() {
    return SingletonHolder.INSTANCE;
  }

  public static LocationPermissionProvider provideUtils() {
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideLocationPermissionProvider());
  }

  private static final class SingletonHolder {
    private static final UtilsFactory3 INSTANCE = new UtilsFactory3();
  }
}
