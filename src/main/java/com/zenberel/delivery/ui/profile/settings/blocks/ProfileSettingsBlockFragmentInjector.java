/*
 * A static helper that assigns a CourierProvider to the courierProvider field of a
 * ProfileSettingsBlockFragment, without any checks.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.model.courier.CourierProvider;

public abstract class ProfileSettingsBlockFragmentInjector {
  public static void injectCourierProvider(ProfileSettingsBlockFragment instance, CourierProvider courierProvider) {
    instance.courierProvider = courierProvider;
  }
}
