package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.ParamDescriptor

/**
 * The three lengths are only stored here; nothing in this class enforces them.
 */
abstract class SizedField(val minLength: Int,
                          val maxLength: Int,
                          val preferredLength: Int,
                          required: Boolean,
                          vararg params: ParamDescriptor)
    : RegistrationField(required, *params) {

    abstract fun isComplete(): Boolean

}
