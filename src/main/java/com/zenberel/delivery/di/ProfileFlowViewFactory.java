/*
 * Supplies a ProfileSettingsRouter by resolving a CourierProvider and a ProfileSettingsProvider
 * and passing both to NavigationModule.createProfileFlowView. The static create wraps the three
 * inputs into a factory, the static provideProfileFlowView performs the call with resolved values,
 * and get() connects the two.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.ui.profile.flow.view.ProfileSettingsRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.courier.CourierProvider;

/**
 * Builds the profile settings router through NavigationModule. Nothing is cached here: each get()
 * calls createProfileFlowView again.
 */
public final class ProfileFlowViewFactory implements Factory<ProfileSettingsRouter> {
  /**
   * The NavigationModule whose createProfileFlowView builds the router.
   */
  private final NavigationModule component;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  public ProfileFlowViewFactory(
      NavigationModule component,
      Provider<CourierProvider> courierProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider) {
    this.component = component;
    this.courierProvider = courierProvider;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  public static ProfileFlowViewFactory create(
      NavigationModule component,
      Provider<CourierProvider> courierProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider) {
    return new ProfileFlowViewFactory(component, courierProvider, profileSettingsProvider);
  }

  public static ProfileSettingsRouter provideProfileFlowView(
      NavigationModule component,
      CourierProvider courierProvider,
      ProfileSettingsProvider profileSettingsProvider) {
    // A null router from createProfileFlowView makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(component.createProfileFlowView(
        courierProvider, profileSettingsProvider));
  }

  @Override
  public ProfileSettingsRouter get() {
    // Resolves the courier provider first, then the profile settings provider, on every call.
    return provideProfileFlowView(component, courierProvider.get(), profileSettingsProvider.get());
  }
}
