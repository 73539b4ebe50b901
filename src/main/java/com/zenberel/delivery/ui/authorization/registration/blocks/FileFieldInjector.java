/*
 * Writes the given device configuration info into the file field fragment's deviceInfoProvider
 * field, with no check on the value.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks;

import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo;

public abstract class FileFieldInjector {
    public static void injectFile(RegistrationFileFieldFragment registrationFileFieldFragment, DeviceConfigurationInfo deviceConfigurationInfo) {
        registrationFileFieldFragment.deviceInfoProvider = deviceConfigurationInfo;
    }
}
