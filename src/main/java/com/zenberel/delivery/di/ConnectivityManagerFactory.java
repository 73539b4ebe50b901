/*
 * Obtains a ConnectivityManager from an injected Context through the ApplicationModule singleton,
 * resolving the Context from its Provider on each get() call.
 */
package com.zenberel.delivery.di;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // Each call fetches the Context again and re-invokes the module; this class holds no cached
    // manager.
    return provideConnectivityManager(contextProvider.get());
  }

  public static ConnectivityManagerFactory create(Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(Context context) {
    // A null result, such as the service being unavailable from this Context, throws
    // NullPointerException here.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideConnectivityManager(context));
  }
}
