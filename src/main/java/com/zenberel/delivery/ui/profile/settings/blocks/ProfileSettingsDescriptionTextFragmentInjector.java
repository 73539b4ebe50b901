/*
 * Static helpers that give a ProfileSettingsDescriptionTextFragment its text formatter and a
 * Strings instance, each by direct field assignment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import app.html.TextFormatter;

import ru.mibetec.base.resource.strings.Strings;

public abstract class ProfileSettingsDescriptionTextFragmentInjector {
  public static void injectTextFormatter(ProfileSettingsDescriptionTextFragment instance, TextFormatter textFormatter) {
    // The TextFormatter is stored in the field named htmlFormatterContract.
    instance.htmlFormatterContract = textFormatter;
  }

  public static void injectStrings(ProfileSettingsDescriptionTextFragment instance, Strings strings) {
    instance.strings = strings;
  }
}
