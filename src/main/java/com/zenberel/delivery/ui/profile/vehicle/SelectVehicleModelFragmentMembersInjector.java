/*
 * Static setters that each write one dependency into a field of a SelectVehicleModelFragment: the
 * app config repository, the strings source and the vehicle repository. Field names differ from
 * parameter names, e.g. appConfig goes into appConfigProvider and vehicleRepository into
 * vehicleProvider.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.vehicle.VehicleRepository;

public abstract class SelectVehicleModelFragmentMembersInjector {
    public static void injectAppConfig(SelectVehicleModelFragment instance, AppConfigRepository appConfig) {
        instance.appConfigProvider = appConfig;
    }

    public static void injectStrings(SelectVehicleModelFragment instance, Strings strings) {
        instance.strings = strings;
    }

    public static void injectVehicleRepository(SelectVehicleModelFragment instance, VehicleRepository vehicleRepository) {
        instance.vehicleProvider = vehicleRepository;
    }
}
