/*
 * Builds a HeatmapStore from a Context. get() takes the Context from the held provider and passes
 * it to ApplicationModule.INSTANCE.provideSharedPreferencesStore.
 */
package com.zenberel.delivery.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import heatmap.HeatmapStore;
import javax.inject.Provider;

public final class CacheApiFactory implements Factory {
  private final Provider contextProvider;

  public CacheApiFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CacheApiFactory create(Provider contextProvider) {
    return new CacheApiFactory(contextProvider);
  }

  public static HeatmapStore provideCacheApi(Context context) {
    // A null store from the module makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideSharedPreferencesStore(context));
  }

  @Override
  public HeatmapStore get() {
    // If the provider yields something other than a Context, this cast throws ClassCastException.
    return provideCacheApi((Context) contextProvider.get());
  }
}
