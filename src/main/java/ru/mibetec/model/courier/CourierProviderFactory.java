/*
 * Supplies a CourierProvider by forwarding seven dependencies to
 * CourierModule.provideCourierProvider. The factory keeps the module plus one Provider per
 * dependency. get() resolves every Provider on each call, casts the results and passes them to the
 * static provideCourierProvider, which rejects a null result. The static method lets the graph
 * build a CourierProvider from instances it already holds, and create is a named constructor with
 * the same argument order.
 */
package ru.mibetec.model.courier;

import android.content.Context;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.database.CacheDatabase;
import ru.mibetec.base.model.device_id.DeviceIdProvider2;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;

import app.context.OnLogoutCallback;

import app.clock.Clock;

public final class CourierProviderFactory implements Factory {
  private final CourierModule module;

  private final Provider deviceIdProvider;

  private final Provider apiBuilder;

  private final Provider context;

  private final Provider cacheDatabase;

  private final Provider globalErrorHandler;

  private final Provider onLogoutCallback;

  private final Provider clock;

  public CourierProviderFactory(CourierModule module, Provider deviceIdProvider,
      Provider apiBuilder, Provider context,
      Provider cacheDatabase, Provider globalErrorHandler,
      Provider onLogoutCallback, Provider clock) {
    this.module = module;
    this.deviceIdProvider = deviceIdProvider;
    this.apiBuilder = apiBuilder;
    this.context = context;
    this.cacheDatabase = cacheDatabase;
    this.globalErrorHandler = globalErrorHandler;
    this.onLogoutCallback = onLogoutCallback;
    this.clock = clock;
  }

  public static CourierProviderFactory create(CourierModule module,
      Provider deviceIdProvider, Provider apiBuilder,
      Provider context, Provider cacheDatabase,
      Provider globalErrorHandler, Provider onLogoutCallback,
      Provider clock) {
    return new CourierProviderFactory(module, deviceIdProvider, apiBuilder, context, cacheDatabase, globalErrorHandler, onLogoutCallback, clock);
  }

  /**
   * Argument order here must match both the order used in get() and the module method's parameter
   * list; because the Providers are raw, two swapped Providers of different types surface only as
   * a ClassCastException in get().
   */
  public static CourierProvider provideCourierProvider(CourierModule module,
      DeviceIdProvider2 deviceIdProvider, ApiBuilder apiBuilder, Context context,
      CacheDatabase cacheDatabase, GlobalErrorHandlerContract globalErrorHandler,
      OnLogoutCallback onLogoutCallback, Clock clock) {
    // A null from the module throws NullPointerException instead of reaching injection sites.
    return Preconditions.checkNotNull(module.provideCourierProvider(deviceIdProvider, apiBuilder, context, cacheDatabase, globalErrorHandler, onLogoutCallback, clock));
  }

  @Override
  public CourierProvider get() {
    return provideCourierProvider(module, (DeviceIdProvider2) deviceIdProvider.get(), (ApiBuilder) apiBuilder.get(), (Context) context.get(), (CacheDatabase) cacheDatabase.get(), (GlobalErrorHandlerContract) globalErrorHandler.get(), (OnLogoutCallback) onLogoutCallback.get(), (Clock) clock.get());
  }
}
