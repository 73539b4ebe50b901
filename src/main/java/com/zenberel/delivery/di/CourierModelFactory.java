/*
 * Supplies a GsonConfigurator built by ApplicationModule.INSTANCE.provideGsonAdapters from an
 * entity adapter and a full-model adapter. Each get() takes both adapters afresh from their
 * providers, casts them to CourierAdapters.Entity and CourierAdapters.FullModel, and passes them
 * in that order. A null result throws NullPointerException through checkNotNull, and nothing is
 * cached.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import api.GsonConfigurator;
import javax.inject.Provider;
import ru.mibetec.model.courier.remote.CourierAdapters;

public final class CourierModelFactory implements Factory {
  private final Provider entityProvider;

  private final Provider modelProvider;



  public CourierModelFactory(Provider entityProvider, Provider modelProvider) {
    this.entityProvider = entityProvider;
    this.modelProvider = modelProvider;

  }

  @Override
  public GsonConfigurator get() {
    return provideCourier((CourierAdapters.Entity) entityProvider.get(), (CourierAdapters.FullModel) modelProvider.get());
  }

  public static CourierModelFactory create(Provider entityProvider, Provider modelProvider) {
    return new CourierModelFactory(entityProvider, modelProvider);
  }

  public static GsonConfigurator provideCourier(
      CourierAdapters.Entity entityAdapter, CourierAdapters.FullModel fullModelAdapter) {
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideGsonAdapters(entityAdapter, fullModelAdapter));
  }
}
