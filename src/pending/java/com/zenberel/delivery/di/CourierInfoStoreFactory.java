package com.zenberel.delivery.di;

import bonus.BonusFilter;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for CourierInfoDataSource, built by the FeatureModule from profile settings and a
 * BonusFilter.
 */
public final class CourierInfoStoreFactory implements Factory<CourierInfoDataSource> {
  private final FeatureModule appComponent;

  private final javax.inject.Provider<ProfileSettingsProvider> profileSettingsProvider;

  private final javax.inject.Provider<BonusFilter> repositoryProvider;

  public CourierInfoStoreFactory(FeatureModule appComponent,
      javax.inject.Provider<ProfileSettingsProvider> profileSettingsProvider,
      javax.inject.Provider<BonusFilter> repositoryProvider) {
    this.appComponent = appComponent;
    this.profileSettingsProvider = profileSettingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Both providers are read on every call, profile settings first, and the result is not cached.
   */
  @Override
  public CourierInfoDataSource get() {
    return provideCourierInfoStore(appComponent, profileSettingsProvider.get(), repositoryProvider.get());
  }

  public static CourierInfoStoreFactory create(FeatureModule appComponent,
      javax.inject.Provider<ProfileSettingsProvider> profileSettingsProvider,
      javax.inject.Provider<BonusFilter> repositoryProvider) {
    return new CourierInfoStoreFactory(appComponent, profileSettingsProvider, repositoryProvider);
  }

  /**
   * The BonusFilter arrives as repository; the argument order must match createCourierInfoStore.
   */
  public static CourierInfoDataSource provideCourierInfoStore(FeatureModule appComponent,
      ProfileSettingsProvider profileSettingsProvider, BonusFilter repository) {
    return Preconditions.checkNotNull(appComponent.createCourierInfoStore(profileSettingsProvider, repository));
  }
}
