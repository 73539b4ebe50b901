/*
 * Abstract BooleanField base whose constructor passes a null parameter, resource id 0 and both
 * flags false.
 */
package com.zenberel.delivery.model.registration.form.items.fields;

import com.zenberel.delivery.model.registration.form.structure.BooleanField;

public abstract class RegistrationFieldBase extends BooleanField {
    protected RegistrationFieldBase() {
        super(null, 0, false, false);
    }
}
