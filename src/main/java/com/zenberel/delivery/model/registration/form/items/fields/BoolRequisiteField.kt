package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.ParamDescriptor
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

/**
 * A yes/no requisite of the v2 form, shown as a checkbox block.
 */
abstract class BoolRequisiteField(
    required: Boolean,
    vararg params: ParamDescriptor
) : RegistrationField(required, *params)
