/*
 * Dagger subcomponent that injects a SelectVehicleModelFragment; the nested factory creates the
 * injector for a given fragment instance.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SelectVehicleModelFragmentSubcomponent extends AndroidInjector<SelectVehicleModelFragment> {

    @Subcomponent.Factory
    public interface SelectVehicleModelFragmentSubcomponentBuilder extends AndroidInjector.Factory<SelectVehicleModelFragment> {
    }
}
