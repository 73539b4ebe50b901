/*
 * Abstract RegistrationField base whose constructor passes false and null to the superclass for
 * every subclass.
 */
package com.zenberel.delivery.model.registration.form.items.fields;

import com.zenberel.delivery.model.registration.form.structure.RegistrationField;

public abstract class PlainRegistrationField extends RegistrationField {
    protected PlainRegistrationField() {
        super(false, null);
    }
}
