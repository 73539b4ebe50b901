/*
 * Boolean registration field bound to LEGAL_ENTITY whose validation passes only when its value is
 * true.
 */
package com.zenberel.delivery.model.registration.form.items.fields;

import com.zenberel.delivery.model.registration.RegistrationParam;
import com.zenberel.delivery.model.registration.form.structure.RegistrationField;
import com.zenberel.delivery.model.registration.form.structure.BooleanField;

import app.res.StringResourceIds;

public final class LegalEntityField extends BooleanField {
    public LegalEntityField() {
        super(RegistrationParam.LEGAL_ENTITY, StringResourceIds.legalEntityTitle, false, true);
    }

    @Override
    public RegistrationField.ValidationError validate() {
        // A null result means valid. Any false value yields MUST_BE_LEGAL_ENTITY, so this field
        // blocks the form until its value is set to true.
        if (getValue()) {
            return null;
        }
        return RegistrationField.ValidationError.MUST_BE_LEGAL_ENTITY;
    }
}
