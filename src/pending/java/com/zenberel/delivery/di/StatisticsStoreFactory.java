package com.zenberel.delivery.di;

import bonus.BonusFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.courier.statistics.store.GalviVexStoreFactory;

/**
 * Dagger factory for GalviVexStoreFactory, built by the FeatureModule from a BonusFilter.
 */
public final class StatisticsStoreFactory implements Factory<GalviVexStoreFactory> {
  private final FeatureModule appComponent;

  private final javax.inject.Provider<BonusFilter> bonusFilterProvider;

  public StatisticsStoreFactory(FeatureModule appComponent,
      javax.inject.Provider<BonusFilter> bonusFilterProvider) {
    this.appComponent = appComponent;
    this.bonusFilterProvider = bonusFilterProvider;
  }

  /**
   * The BonusFilter provider is read on every call, and the result is not cached.
   */
  @Override
  public GalviVexStoreFactory get() {
    return provideStatisticsStore(appComponent, bonusFilterProvider.get());
  }

  public static StatisticsStoreFactory create(FeatureModule appComponent,
      javax.inject.Provider<BonusFilter> bonusFilterProvider) {
    return new StatisticsStoreFactory(appComponent, bonusFilterProvider);
  }

  /**
   * Despite its name, bonusFilterProvider here is the BonusFilter value itself, already resolved.
   */
  public static GalviVexStoreFactory provideStatisticsStore(FeatureModule appComponent,
      BonusFilter bonusFilterProvider) {
    return Preconditions.checkNotNull(appComponent.createGalviVexStore(bonusFilterProvider));
  }
}
