/*
 * Static helpers that set three collaborators on a ProfileSettingsBankCardFragment: the app config
 * repository, the bank card repository and the settings provider. Each helper is a single field
 * assignment that is neither validated nor ordered.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.bank_card.BankCardRepository;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.model.appconfig.AppConfigRepository;

public abstract class ProfileSettingsBankCardFragmentInjector {
  /**
   * The parameter is an AppConfigRepository, but the field it fills is named appConfigProvider.
   */
  public static void injectAppConfig(ProfileSettingsBankCardFragment instance, AppConfigRepository appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  /**
   * The BankCardRepository is stored in the field named bankCardProvider.
   */
  public static void injectBankCardProvider(ProfileSettingsBankCardFragment instance,
      BankCardRepository bankCardProvider) {
    instance.bankCardProvider = bankCardProvider;
  }

  public static void injectSettingsProvider(ProfileSettingsBankCardFragment instance,
      ProfileSettingsProvider profileSettingsProvider) {
    instance.profileSettingsProvider = profileSettingsProvider;
  }
}
