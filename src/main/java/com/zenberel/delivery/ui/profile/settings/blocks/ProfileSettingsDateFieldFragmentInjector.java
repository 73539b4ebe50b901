/*
 * A static helper that assigns a ProfileSettingsProvider to the profileSettingsProvider field of a
 * ProfileSettingsDateFieldFragment, with no checks.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

public abstract class ProfileSettingsDateFieldFragmentInjector {
  public static void injectSettingsProvider(ProfileSettingsDateFieldFragment instance,
      ProfileSettingsProvider profileSettingsProvider) {
    instance.profileSettingsProvider = profileSettingsProvider;
  }
}
