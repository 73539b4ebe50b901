/*
 * Supplies a WifiManager by passing a Context from the stored provider to
 * ApplicationModule.INSTANCE.provideWifiManager. The provider is asked again on each get(), and a
 * null result is rejected.
 */
package com.zenberel.delivery.di;

import android.content.Context;
import android.net.wifi.WifiManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WifiManagerProvider implements Factory<WifiManager> {
  /**
   * Raw provider; its value is cast to Context in get(), so any other type throws
   * ClassCastException.
   */
  private final Provider contextProvider;

  public WifiManagerProvider(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static WifiManagerProvider create(Provider contextProvider) {
    return new WifiManagerProvider(contextProvider);
  }

  public static WifiManager provideWifiManager(Context context) {
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideWifiManager(context));
  }

  @Override
  public WifiManager get() {
    // Both the cast and the null check run on every call, so a bad provider fails only when a
    // WifiManager is first requested.
    return provideWifiManager((Context) contextProvider.get());
  }
}
