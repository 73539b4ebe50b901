/*
 * Static helpers that assign the settings provider and the vehicle repository to a
 * ProfileSettingsTransportTypeFragment, each by one unchecked field write.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.model.vehicle.VehicleRepository;

public abstract class ProfileSettingsTransportTypeFragmentInjector {
  public static void injectSettingsProvider(ProfileSettingsTransportTypeFragment instance,
      ProfileSettingsProvider profileSettingsProvider) {
    instance.profileSettingsProvider = profileSettingsProvider;
  }

  public static void injectVehicleProvider(ProfileSettingsTransportTypeFragment instance,
      VehicleRepository vehicleProvider) {
    // The VehicleRepository goes into the field named vehicleProviderContract, unlike the
    // vehiclesfragment helper, which uses vehicleProvider.
    instance.vehicleProviderContract = vehicleProvider;
  }
}
