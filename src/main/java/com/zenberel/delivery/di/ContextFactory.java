/*
 * Turns the Application from the held provider into a Context. It does this through
 * ApplicationModule.INSTANCE.provideContext, which is called again on every get().
 */
package com.zenberel.delivery.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Factory {
  private final Provider applicationProvider;

  public ContextFactory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ContextFactory create(Provider applicationProvider) {
    return new ContextFactory(applicationProvider);
  }

  public static Context provideContext(Application application) {
    // checkNotNull throws NullPointerException if the module returns null instead of a Context.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideContext(application));
  }

  @Override
  public Context get() {
    // A provider value that is not an Application throws ClassCastException at this cast.
    return provideContext((Application) applicationProvider.get());
  }
}
