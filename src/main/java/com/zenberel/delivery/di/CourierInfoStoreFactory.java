/*
 * Produces a CourierInfoDataSource by handing a ProfileSettingsProvider and a LinkScreenFactory to
 * the held NavigationModule's createCourierInfoStore. get resolves both providers, profile
 * settings first and then the link factory, and passes them to the static provideCourierInfoStore.
 * That method throws through checkNotNull if the module returns null. Nothing is cached here, so
 * every get calls the module again.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.navigation.LinkScreenFactory;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for CourierInfoDataSource, built by the NavigationModule from profile settings and a
 * LinkScreenFactory.
 */
public final class CourierInfoStoreFactory implements Factory<CourierInfoDataSource> {
  private final NavigationModule appComponent;

  /**
   * Resolved on each get rather than stored, so every call may see a different
   * ProfileSettingsProvider.
   */
  private final javax.inject.Provider<ProfileSettingsProvider> profileSettingsProvider;

  /**
   * Although it is named repositoryProvider, it supplies the LinkScreenFactory that
   * createCourierInfoStore takes as its second argument.
   */
  private final javax.inject.Provider<LinkScreenFactory> repositoryProvider;

  public CourierInfoStoreFactory(NavigationModule appComponent,
      javax.inject.Provider<ProfileSettingsProvider> profileSettingsProvider,
      javax.inject.Provider<LinkScreenFactory> repositoryProvider) {
    this.appComponent = appComponent;
    this.profileSettingsProvider = profileSettingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CourierInfoDataSource get() {
    return provideCourierInfoStore(appComponent, profileSettingsProvider.get(), repositoryProvider.get());
  }

  /**
   * Static creator equivalent to the constructor; the providers stay unresolved until get is
   * called.
   */
  public static CourierInfoStoreFactory create(NavigationModule appComponent,
      javax.inject.Provider<ProfileSettingsProvider> profileSettingsProvider,
      javax.inject.Provider<LinkScreenFactory> repositoryProvider) {
    return new CourierInfoStoreFactory(appComponent, profileSettingsProvider, repositoryProvider);
  }

  /**
   * The LinkScreenFactory arrives as repository; the argument order must match createCourierInfoStore.
   */
  public static CourierInfoDataSource provideCourierInfoStore(NavigationModule appComponent,
      ProfileSettingsProvider profileSettingsProvider, LinkScreenFactory repository) {
    return Preconditions.checkNotNull(appComponent.createCourierInfoStore(profileSettingsProvider, repository));
  }
}
