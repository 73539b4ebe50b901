/*
 * A static helper that assigns a ProfileSettingsProvider to the profileSettingsProvider field of a
 * ProfileSettingsFullNameFieldFragment, with no checks.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

public abstract class ProfileSettingsFullNameFieldFragmentInjector {
  public static void injectSettingsProvider(ProfileSettingsFullNameFieldFragment instance,
      ProfileSettingsProvider profileSettingsProvider) {
    instance.profileSettingsProvider = profileSettingsProvider;
  }
}
