/*
 * Supplies a TelephonyManager by reading a Context from the stored provider and passing it to
 * ApplicationModule.INSTANCE.provideTelephonyManager. The provider is asked again on every get(),
 * and a null result from the module is rejected.
 */
package com.zenberel.delivery.di;

import android.content.Context;
import android.telephony.TelephonyManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TelephonyManagerProvider implements Factory<TelephonyManager> {
  /**
   * Raw provider; get() casts its value to Context, so any other type throws ClassCastException.
   */
  private final Provider contextProvider;

  public TelephonyManagerProvider(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TelephonyManagerProvider create(Provider contextProvider) {
    return new TelephonyManagerProvider(contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(Context context) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideTelephonyManager(context));
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager((Context) contextProvider.get());
  }
}
