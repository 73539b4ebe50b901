/*
 * Supplies the Handler built by ApplicationModule.INSTANCE.provideMainHandler() through one shared
 * factory instance. Both get() and the static method null-check the module's result.
 */
package com.zenberel.delivery.di;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainHandlerProvider implements Factory<Handler> {
  /**
   * Every call returns the same instance, which the nested holder class creates the first time it
   * is used.
   */
  public static MainHandlerProvider create() {
    return InstanceHolder.getInstance();
  }

  public static Handler provideMainHandler() {
    // A null from the module throws NullPointerException here, so it never reaches an injection
    // site.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideMainHandler());
  }

  @Override
  public Handler get() {
    return provideMainHandler();
  }

  // Holds the single shared factory instance.
  private abstract static class InstanceHolder {
    private static final MainHandlerProvider instance = new MainHandlerProvider();

    static MainHandlerProvider getInstance() {
      return instance;
    }
  }
}
