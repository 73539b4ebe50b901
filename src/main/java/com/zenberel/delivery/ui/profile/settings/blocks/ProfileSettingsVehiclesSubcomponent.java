/*
 * Declares a dagger-android injector subcomponent that comes with a factory-style Builder.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import dagger.android.AndroidInjector;

public interface ProfileSettingsVehiclesSubcomponent extends AndroidInjector {

    /**
     * Builder only inherits AndroidInjector.Factory and adds nothing.
     */
    interface Builder extends AndroidInjector.Factory {
    }
}
