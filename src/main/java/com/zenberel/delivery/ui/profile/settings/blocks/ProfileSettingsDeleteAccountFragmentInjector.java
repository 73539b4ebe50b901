/*
 * A static helper that assigns a Strings instance to the strings field of a
 * ProfileSettingsDeleteAccountFragment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.base.resource.strings.Strings;

public abstract class ProfileSettingsDeleteAccountFragmentInjector {
  public static void injectStrings(ProfileSettingsDeleteAccountFragment instance, Strings strings) {
    instance.strings = strings;
  }
}
