/*
 * Static setters that each write one of the five injected fields of SelectVehicleNumberFragment:
 * app config, country, courier provider, strings and vehicle repository. Each writes the field
 * directly with no checks. The fragment reads appConfig in onCreate, so at least that setter must
 * run before onCreate.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.vehicle.VehicleRepository;

public abstract class SelectVehicleNumberFragmentMembersInjector {
    public static void injectAppConfig(SelectVehicleNumberFragment instance, AppConfigRepository appConfig) {
        instance.appConfig = appConfig;
    }

    public static void injectCountry(SelectVehicleNumberFragment instance, Country country) {
        instance.country = country;
    }

    public static void injectCourierProvider(SelectVehicleNumberFragment instance, CourierProvider courierProvider) {
        instance.courierProvider = courierProvider;
    }

    public static void injectStrings(SelectVehicleNumberFragment instance, Strings strings) {
        instance.strings = strings;
    }

    public static void injectVehicleRepository(SelectVehicleNumberFragment instance, VehicleRepository vehicleRepository) {
        instance.vehicleRepository = vehicleRepository;
    }
}
