/*
 * Dagger factory that turns the supplied DApplication into the Application binding. get pulls an
 * instance from the provider and passes it to ApplicationModule.INSTANCE.provideApplication, and
 * checkNotNull throws if that returns null.
 */
package com.zenberel.delivery.di;

import android.app.Application;

import com.zenberel.delivery.DApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final javax.inject.Provider<DApplication> provider;

  public ApplicationFactory(javax.inject.Provider<DApplication> provider) {
    this.provider = provider;
  }

  @Override
  public Application get() {
    // The provider is asked again on every call, and nothing is cached here.
    return provideApplication(provider.get());
  }

  public static ApplicationFactory create(javax.inject.Provider<DApplication> provider) {
    return new ApplicationFactory(provider);
  }

  public static Application provideApplication(DApplication application) {
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideApplication(application));
  }
}
