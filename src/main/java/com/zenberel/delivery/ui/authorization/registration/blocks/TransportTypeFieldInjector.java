/*
 * Writes the given vehicle repository into the transport type fragment's vehicleProvider field,
 * storing the value as passed.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks;

import ru.mibetec.model.vehicle.VehicleRepository;

public abstract class TransportTypeFieldInjector {
    public static void injectTransportType(RegistrationTransportTypeFieldFragment registrationTransportTypeFieldFragment, VehicleRepository vehicleRepository) {
        registrationTransportTypeFieldFragment.vehicleProvider = vehicleRepository;
    }
}
