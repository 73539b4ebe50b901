/*
 * A static helper that assigns a Country value to the country field of a
 * ProfileSettingsRegionFragment, with no checks.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.base.model.country.Country;

public abstract class ProfileSettingsRegionFragmentInjector {
  public static void injectCountry(ProfileSettingsRegionFragment instance, Country country) {
    instance.country = country;
  }
}
