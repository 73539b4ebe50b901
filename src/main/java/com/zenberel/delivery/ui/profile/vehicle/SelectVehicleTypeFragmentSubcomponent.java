/*
 * Dagger subcomponent that injects a SelectVehicleTypeFragment; its nested factory creates the
 * injector for one fragment instance.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SelectVehicleTypeFragmentSubcomponent extends AndroidInjector<SelectVehicleTypeFragment> {

    @Subcomponent.Factory
    public interface SelectVehicleTypeFragmentSubcomponentBuilder extends AndroidInjector.Factory<SelectVehicleTypeFragment> {
    }
}
