package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.ParamDescriptor

/**
 * The label and hint texts and the explanation layout are only stored here; nothing in this class uses them.
 */
abstract class SizedField(val labelTextRes: Int,
                          val hintTextRes: Int,
                          val explanationLayoutRes: Int,
                          required: Boolean,
                          vararg params: ParamDescriptor)
    : RegistrationField(required, *params) {

    abstract fun isComplete(): Boolean

}
