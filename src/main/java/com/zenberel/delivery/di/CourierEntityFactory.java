/*
 * Builds a CourierAdapters.Entity from a RemoteSource. get resolves the provider on each call and
 * hands the value to ApplicationModule.INSTANCE.provideCourierEntityAdapter, and checkNotNull
 * throws if that returns null.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.requisites.RemoteSource;
import ru.mibetec.model.courier.remote.CourierAdapters;

public final class CourierEntityFactory implements Factory<CourierAdapters.Entity> {
  private final javax.inject.Provider<RemoteSource> provider;

  public CourierEntityFactory(javax.inject.Provider<RemoteSource> provider) {
    this.provider = provider;
  }

  @Override
  public CourierAdapters.Entity get() {
    return provideCourierEntity(provider.get());
  }

  public static CourierEntityFactory create(javax.inject.Provider<RemoteSource> provider) {
    return new CourierEntityFactory(provider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold a RemoteSource; the
   * null check is the same as in get.
   */
  public static CourierAdapters.Entity provideCourierEntity(RemoteSource remoteSource) {
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideCourierEntityAdapter(remoteSource));
  }
}
