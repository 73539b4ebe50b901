/*
 * Static helpers that fill three fields of a ProfileSettingsConfirmEmailFieldFragment: the
 * email-confirmation listener, the settings provider and Strings. Each helper is a bare
 * assignment, and any order of calls works.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.base.resource.strings.Strings;

public abstract class ProfileSettingsConfirmEmailFieldFragmentInjector {
  /**
   * The listener is stored in the field named coordinator, which is also the name of this
   * parameter.
   */
  public static void injectListener(ProfileSettingsConfirmEmailFieldFragment instance,
      ConfirmEmailListener coordinator) {
    instance.coordinator = coordinator;
  }

  public static void injectSettingsProvider(ProfileSettingsConfirmEmailFieldFragment instance,
      ProfileSettingsProvider profileSettingsProvider) {
    instance.profileSettingsProvider = profileSettingsProvider;
  }

  public static void injectStrings(ProfileSettingsConfirmEmailFieldFragment instance, Strings strings) {
    instance.strings = strings;
  }
}
