/*
 * Supplies a RetryScheduler to the dependency graph by asking
 * CheckInRetryManagerFactory.createManager for one. Each get() resolves the Context and
 * DeviceConfigurationInfo from their Providers at call time. It then passes them, together with
 * the check-in Provider, into the static provideRetryScheduler, which the graph can also call
 * directly with ready instances.
 */
package ru.mibetec.model.checkin.retry;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;

public final class CheckInRetryFactory implements Factory {
  /**
   * Holds the CheckInRetryManagerFactory whose createManager builds each scheduler.
   */
  private final CheckInRetryManagerFactory retryScheduler;

  private final Provider context;

  private final Provider checkInProvider;

  private final Provider deviceConfigProvider;

  public CheckInRetryFactory(CheckInRetryManagerFactory retryScheduler,
      Provider context, Provider checkInProvider,
      Provider deviceConfigProvider) {
    this.retryScheduler = retryScheduler;
    this.context = context;
    this.checkInProvider = checkInProvider;
    this.deviceConfigProvider = deviceConfigProvider;
  }

  public static CheckInRetryFactory create(CheckInRetryManagerFactory retryScheduler,
      Provider context, Provider checkInProvider,
      Provider deviceConfigProvider) {
    return new CheckInRetryFactory(retryScheduler, context, checkInProvider, deviceConfigProvider);
  }

  public static RetryScheduler provideRetryScheduler(CheckInRetryManagerFactory retryScheduler,
      Context context, Provider checkInProvider, DeviceConfigurationInfo deviceConfigInfo) {
    // checkNotNull throws NullPointerException if createManager returns null, so get() never hands
    // out a null scheduler.
    return Preconditions.checkNotNull(retryScheduler.createManager(context, checkInProvider, deviceConfigInfo));
  }

  @Override
  public RetryScheduler get() {
    // the check-in provider is handed over lazily, as its Provider
    return provideRetryScheduler(retryScheduler, (Context) context.get(), checkInProvider, (DeviceConfigurationInfo) deviceConfigProvider.get());
  }
}
