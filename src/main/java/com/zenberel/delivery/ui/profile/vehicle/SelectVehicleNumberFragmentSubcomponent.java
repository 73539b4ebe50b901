/*
 * Dagger subcomponent that injects a SelectVehicleNumberFragment; the nested factory creates the
 * injector for a given fragment instance.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SelectVehicleNumberFragmentSubcomponent extends AndroidInjector<SelectVehicleNumberFragment> {

    @Subcomponent.Factory
    public interface SelectVehicleNumberFragmentSubcomponentBuilder extends AndroidInjector.Factory<SelectVehicleNumberFragment> {
    }
}
