/*
 * A static helper that puts a NavigatorProviderContract into a
 * ProfileSettingsDefaultNavigatorFragment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import navigation.NavigatorProviderContract;

public abstract class ProfileSettingsDefaultNavigatorFragmentInjector {
  public static void injectNavigator(ProfileSettingsDefaultNavigatorFragment instance,
      NavigatorProviderContract navigator) {
    // The field is called navigatorProviderContract, not navigator.
    instance.navigatorProviderContract = navigator;
  }
}
