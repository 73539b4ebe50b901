/*
 * Dagger subcomponent that injects one SelectVehicleActivity; its nested factory builds an
 * injector from the activity instance passed to create.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SelectVehicleActivitySubcomponent extends AndroidInjector<SelectVehicleActivity> {

    @Subcomponent.Factory
    public interface SelectVehicleActivitySubcomponentBuilder extends AndroidInjector.Factory<SelectVehicleActivity> {
    }
}
