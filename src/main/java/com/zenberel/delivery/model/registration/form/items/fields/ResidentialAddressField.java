/*
 * Virtual registration field that gathers the three residential-address virtual parameters, listed
 * as street, province and city, under the RESIDENTIAL_ADDRESS parameter, and passes true as its
 * flag.
 */
package com.zenberel.delivery.model.registration.form.items.fields;

import com.zenberel.delivery.model.registration.RegistrationParam;
import com.zenberel.delivery.model.registration.form.structure.RegistrationVirtualField;

public final class ResidentialAddressField extends RegistrationVirtualField {
    public ResidentialAddressField() {
        super(kotlin.collections.CollectionsKt.listOf(new RegistrationParam[]{RegistrationParam.RESIDENTIAL_ADDRESS_VIRTUAL_STREET, RegistrationParam.RESIDENTIAL_ADDRESS_VIRTUAL_PROVINCE, RegistrationParam.RESIDENTIAL_ADDRESS_VIRTUAL_CITY}), RegistrationParam.RESIDENTIAL_ADDRESS, true);
    }
}
