/*
 * Binds one boolean registration parameter to the mutable value property. readFromRequest copies
 * it out of a bundle and writeToRequest puts it back. Construction throws IllegalStateException
 * unless the descriptor's type is BOOLEAN.
 */
package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.ParamDescriptor
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.RegistrationParamBundle

abstract class BooleanField(val registrationParam: ParamDescriptor,
                            val index: Int,
                            private val defaultValue: Boolean = false,
                            required: Boolean = false)
    : RegistrationField(required, registrationParam) {

    var value = defaultValue

    init {
        if (registrationParam.paramType != ParamType.BOOLEAN)
            throw IllegalStateException("${registrationParam.paramName} is not a boolean parameter")
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        // A missing entry, or one of any other type, resets value to defaultValue instead of
        // keeping the previous value.
        value = requestBuilder.get(registrationParam) as? Boolean ?: defaultValue
    }

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        requestBuilder.set(registrationParam, value)
    }

}
