/*
 * Static helpers that write a settings provider and a Strings instance straight into fields of a
 * ProfileSettingsBankAccountTypeFragment. Each helper is a plain assignment with no null checks.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.base.resource.strings.Strings;

public abstract class ProfileSettingsBankAccountTypeFragmentInjector {
  /**
   * The field name matches the parameter, so the fragment reads it as profileSettingsProvider.
   */
  public static void injectSettingsProvider(ProfileSettingsBankAccountTypeFragment instance,
      ProfileSettingsProvider profileSettingsProvider) {
    instance.profileSettingsProvider = profileSettingsProvider;
  }

  public static void injectStrings(ProfileSettingsBankAccountTypeFragment instance, Strings strings) {
    instance.strings = strings;
  }
}
