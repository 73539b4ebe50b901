/*
 * Builds a CourierAdapters.FullModel from a RemoteSource. get resolves the provider on each call
 * and hands the value to ApplicationModule.INSTANCE.provideCourierWithRelationsAdapter, and
 * checkNotNull throws if that returns null.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.requisites.RemoteSource;
import ru.mibetec.model.courier.remote.CourierAdapters;

public final class CourierFullModelFactory implements Factory<CourierAdapters.FullModel> {
  private final javax.inject.Provider<RemoteSource> provider;

  public CourierFullModelFactory(javax.inject.Provider<RemoteSource> provider) {
    this.provider = provider;
  }

  @Override
  public CourierAdapters.FullModel get() {
    return provideCourierFullModel(provider.get());
  }

  public static CourierFullModelFactory create(javax.inject.Provider<RemoteSource> provider) {
    return new CourierFullModelFactory(provider);
  }

  /**
   * Usable without a factory instance when a RemoteSource is already at hand; it applies the same
   * null check as get.
   */
  public static CourierAdapters.FullModel provideCourierFullModel(RemoteSource remoteSource) {
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideCourierWithRelationsAdapter(remoteSource));
  }
}
