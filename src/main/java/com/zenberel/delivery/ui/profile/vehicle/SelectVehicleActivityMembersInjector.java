/*
 * Static setter that writes the app config repository into a SelectVehicleActivity's
 * appConfigProvider field, with no checks.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import ru.mibetec.model.appconfig.AppConfigRepository;

public abstract class SelectVehicleActivityMembersInjector {
    public static void injectAppConfig(SelectVehicleActivity instance, AppConfigRepository appConfig) {
        instance.appConfigProvider = appConfig;
    }
}
