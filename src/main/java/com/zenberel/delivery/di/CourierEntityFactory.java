package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.requisites.RemoteSource;
import ru.mibetec.model.courier.remote.CourierAdapters;

/**
 * Builds a CourierAdapters.Entity from a RemoteSource through ApplicationModule.INSTANCE.
 */
public final class CourierEntityFactory implements Factory<CourierAdapters.Entity> {
  private final qi.a_2<RemoteSource> provider;

  public CourierEntityFactory(qi.a_2<RemoteSource> provider) {
    this.provider = provider;
  }

  /**
   * The RemoteSource provider is read on every call, and nothing is cached here.
   */
  @Override
  public CourierAdapters.Entity get() {
    return provideCourierEntity(provider.get());
  }

  public static CourierEntityFactory create(qi.a_2<RemoteSource> provider) {
    return new CourierEntityFactory(provider);
  }

  public static CourierAdapters.Entity provideCourierEntity(RemoteSource remoteSource) {
    return Preconditions.e(ApplicationModule.INSTANCE.provideCourierEntityAdapter(remoteSource));
  }
}
