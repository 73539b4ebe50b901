/*
 * Static setter that assigns the strings source to the strings field of a
 * SelectVehicleConfirmFragment.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import ru.mibetec.base.resource.strings.Strings;

public abstract class SelectVehicleConfirmFragmentMembersInjector {
    public static void injectStrings(SelectVehicleConfirmFragment instance, Strings strings) {
        instance.strings = strings;
    }
}
