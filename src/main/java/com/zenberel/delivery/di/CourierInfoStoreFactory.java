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

  private final qi.a_2<ProfileSettingsProvider> profileSettingsProvider;

  private final qi.a_2<BonusFilter> repositoryProvider;

  public CourierInfoStoreFactory(FeatureModule appComponent,
      qi.a_2<ProfileSettingsProvider> profileSettingsProvider,
      qi.a_2<BonusFilter> repositoryProvider) {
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
      qi.a_2<ProfileSettingsProvider> profileSettingsProvider,
      qi.a_2<BonusFilter> repositoryProvider) {
    return new CourierInfoStoreFactory(appComponent, profileSettingsProvider, repositoryProvider);
  }

  /**
   * The BonusFilter arrives as repository; the argument order must match createCourierInfoStore.
   */
  public static CourierInfoDataSource provideCourierInfoStore(FeatureModule appComponent,
      ProfileSettingsProvider profileSettingsProvider, BonusFilter repository) {
    return Preconditions.e(appComponent.createCourierInfoStore(profileSettingsProvider, repository));
  }
}
