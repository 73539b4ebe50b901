/*
 * Builds an AuthorizationProvider from an injected Context by delegating to the ApplicationModule
 * singleton, resolving the Context lazily through its Provider on each get() call. The static
 * create and provide methods let callers either wrap a Provider or pass a ready Context directly.
 */
package com.zenberel.delivery.di;

import android.content.Context;

import com.zenberel.delivery.model.AuthorizationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthorizationProviderFactory implements Factory<AuthorizationProvider> {
  private final Provider<Context> contextProvider;

  public AuthorizationProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizationProvider get() {
    // The Context is pulled from its provider only now, per call, so this factory can be
    // constructed before a Context exists.
    return provideAuthorizationProvider(contextProvider.get());
  }

  public static AuthorizationProviderFactory create(Provider<Context> contextProvider) {
    return new AuthorizationProviderFactory(contextProvider);
  }

  public static AuthorizationProvider provideAuthorizationProvider(Context context) {
    // A null from ApplicationModule fails fast with a NullPointerException.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideAuthorizationProvider(context));
  }
}
