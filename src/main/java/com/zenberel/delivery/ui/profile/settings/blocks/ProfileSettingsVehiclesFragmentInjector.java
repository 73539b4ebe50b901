/*
 * Static helpers that assign the app config repository and the vehicle repository to fields of a
 * ProfileSettingsVehiclesFragment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.vehicle.VehicleRepository;

public abstract class ProfileSettingsVehiclesFragmentInjector {
  public static void injectAppConfig(ProfileSettingsVehiclesFragment instance, AppConfigRepository appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  /**
   * The VehicleRepository goes into the field named vehicleProvider.
   */
  public static void injectVehicleProvider(ProfileSettingsVehiclesFragment instance,
      VehicleRepository vehicleProvider) {
    instance.vehicleProvider = vehicleProvider;
  }
}
