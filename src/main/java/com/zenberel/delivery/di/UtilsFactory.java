/*
 * Provides an AutoclickerDetector from the ApplicationModule singleton through one shared,
 * stateless factory instance.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.base.utils.AutoclickerDetector;

public final class UtilsFactory implements Factory<AutoclickerDetector> {
  @Override
  public AutoclickerDetector get() {
    return provideUtils();
  }

  public static UtilsFactory create() {
    // Returns the holder's shared instance, so repeated create() calls never allocate a new
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static AutoclickerDetector provideUtils() {
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideAutoClickerDetector());
  }

  /**
   * The JVM initialises this nested class only on first access, so INSTANCE is created lazily and
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final UtilsFactory INSTANCE = new UtilsFactory();
  }
}
