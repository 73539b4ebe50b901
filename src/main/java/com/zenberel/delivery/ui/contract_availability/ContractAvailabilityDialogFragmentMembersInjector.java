/*
 * Sets the Strings dependency on a ContractAvailabilityDialogFragment by writing directly to its
 * strings field.
 */
package com.zenberel.delivery.ui.contract_availability;

import ru.mibetec.base.resource.strings.Strings;

public abstract class ContractAvailabilityDialogFragmentMembersInjector {
    public static void injectStrings(ContractAvailabilityDialogFragment instance, Strings strings) {
        instance.strings = strings;
    }
}
