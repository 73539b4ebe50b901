/*
 * Static helpers that assign the app config repository and a HelpProvider to a
 * ProfileSettingsTurkishSelfEmployedHelpFragment, each by direct field assignment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.help.HelpProvider;

import ru.mibetec.model.appconfig.AppConfigRepository;

public abstract class ProfileSettingsTurkishSelfEmployedHelpFragmentInjector {
  /**
   * The AppConfigRepository is stored in the field named appConfigProvider.
   */
  public static void injectAppConfig(ProfileSettingsTurkishSelfEmployedHelpFragment instance,
      AppConfigRepository appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  public static void injectHelpProvider(ProfileSettingsTurkishSelfEmployedHelpFragment instance,
      HelpProvider helpProvider) {
    instance.helpProvider = helpProvider;
  }
}
