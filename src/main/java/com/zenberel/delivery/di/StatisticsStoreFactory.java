package com.zenberel.delivery.di;

import com.zenberel.delivery.navigation.LinkScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.courier.statistics.store.GalviVexStoreFactory;

/**
 * Dagger factory for GalviVexStoreFactory, built by the NavigationModule from a LinkScreenFactory.
 */
public final class StatisticsStoreFactory implements Factory<GalviVexStoreFactory> {
  private final NavigationModule appComponent;

  private final javax.inject.Provider<LinkScreenFactory> bonusFilterProvider;

  public StatisticsStoreFactory(NavigationModule appComponent,
      javax.inject.Provider<LinkScreenFactory> bonusFilterProvider) {
    this.appComponent = appComponent;
    this.bonusFilterProvider = bonusFilterProvider;
  }

  /**
   * The LinkScreenFactory provider is read on every call, and the result is not cached.
   */
  @Override
  public GalviVexStoreFactory get() {
    return provideStatisticsStore(appComponent, bonusFilterProvider.get());
  }

  public static StatisticsStoreFactory create(NavigationModule appComponent,
      javax.inject.Provider<LinkScreenFactory> bonusFilterProvider) {
    return new StatisticsStoreFactory(appComponent, bonusFilterProvider);
  }

  /**
   * Despite its name, bonusFilterProvider here is the LinkScreenFactory value itself, already resolved.
   */
  public static GalviVexStoreFactory provideStatisticsStore(NavigationModule appComponent,
      LinkScreenFactory bonusFilterProvider) {
    return Preconditions.checkNotNull(appComponent.createGalviVexStore(bonusFilterProvider));
  }
}
