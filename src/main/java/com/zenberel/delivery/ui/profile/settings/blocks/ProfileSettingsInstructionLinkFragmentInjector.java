/*
 * A static helper that stores an AppConfigRepository in the appConfigProvider field of a
 * ProfileSettingsInstructionLinkFragment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.model.appconfig.AppConfigRepository;

public abstract class ProfileSettingsInstructionLinkFragmentInjector {
  public static void injectAppConfig(ProfileSettingsInstructionLinkFragment instance,
      AppConfigRepository appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }
}
