package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.requisites.RemoteSource;
import ru.mibetec.model.courier.remote.CourierAdapters;

/**
 * Builds a CourierAdapters.FullModel from a RemoteSource through ApplicationModule.INSTANCE.
 */
public final class CourierFullModelFactory implements Factory<CourierAdapters.FullModel> {
  private final qi.a_2<RemoteSource> provider;

  public CourierFullModelFactory(qi.a_2<RemoteSource> provider) {
    this.provider = provider;
  }

  /**
   * The RemoteSource provider is read on every call, so each get does a new module call.
   */
  @Override
  public CourierAdapters.FullModel get() {
    return provideCourierFullModel(provider.get());
  }

  public static CourierFullModelFactory create(qi.a_2<RemoteSource> provider) {
    return new CourierFullModelFactory(provider);
  }

  public static CourierAdapters.FullModel provideCourierFullModel(RemoteSource remoteSource) {
    return Preconditions.e(ApplicationModule.INSTANCE.provideCourierFullModelAdapter(remoteSource));
  }
}
