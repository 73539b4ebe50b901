/*
 * Static helpers that assign the app config repository and a Strings instance to fields of a
 * ProfileSettingsBoolFieldFragment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;

public abstract class ProfileSettingsBoolFieldFragmentInjector {
  /**
   * The AppConfigRepository is stored in the field named appConfigProvider.
   */
  public static void injectAppConfig(ProfileSettingsBoolFieldFragment instance, AppConfigRepository appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  public static void injectStrings(ProfileSettingsBoolFieldFragment instance, Strings strings) {
    instance.strings = strings;
  }
}
