/*
 * Turns a TextRequisite into a RegistrationTextField. Its key is wrapped in a RequisiteKey, and
 * its input type, mask and digits become the input type, placeholder and format.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RequisiteKey
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationTextField
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite

/**
 * By default the hint is the requisite's own, transform returns its input unchanged, and validate
 * reports no error.
 */
internal class TextRequisiteField(
    requisite: TextRequisite,
    isRequired: Boolean,
    hint: Int = requisite.hint,
    transform: (String?) -> String? = { it },
    validate: (String?, String?) -> RegistrationField.ValidationError? = { _, _ -> null }
) : RegistrationTextField(
    RequisiteKey(requisite.key),
    isRequired,
    requisite.inputType,
    hint,
    placeHolder = requisite.mask,
    format = requisite.digits,
    transform = transform,
    validate = validate
)
