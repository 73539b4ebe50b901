/*
 * Dagger subcomponent that injects a SelectVehicleConfirmFragment; the nested factory extends
 * AndroidInjector.Factory and creates the injector for one fragment instance.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SelectVehicleConfirmFragmentSubcomponent extends AndroidInjector<SelectVehicleConfirmFragment> {

    @Subcomponent.Factory
    public interface SelectVehicleConfirmFragmentSubcomponentBuilder extends AndroidInjector.Factory<SelectVehicleConfirmFragment> {
    }
}
