package com.zenberel.delivery.di;

import android.app.Application;

import com.zenberel.delivery.DApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the DApplication as an Application through ApplicationModule.INSTANCE.
 */
public final class ApplicationFactory implements Factory<Application> {
  private final qi.a_2<DApplication> provider;

  public ApplicationFactory(qi.a_2<DApplication> provider) {
    this.provider = provider;
  }

  /**
   * The DApplication provider is read on every call, with no caching here.
   */
  @Override
  public Application get() {
    return provideApplication(provider.get());
  }

  public static ApplicationFactory create(qi.a_2<DApplication> provider) {
    return new ApplicationFactory(provider);
  }

  public static Application provideApplication(DApplication application) {
    return Preconditions.e(ApplicationModule.INSTANCE.provideApplication(application));
  }
}
