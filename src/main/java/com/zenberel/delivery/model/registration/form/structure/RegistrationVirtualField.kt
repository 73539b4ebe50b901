/*
 * Builds one parameter by joining other parameters that are already in the bundle. It reads
 * nothing back and never reports a validation error.
 */
package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle

abstract class RegistrationVirtualField(private val fields: List<RegistrationParam>,
                                        private val param: RegistrationParam,
                                        required: Boolean) : RegistrationField(required, param) {

    override fun readFromRequest(builder: RegistrationParamBundle) {}

    override fun writeToRequest(builder: RegistrationParamBundle) {
        // Source values are trimmed and nulls are skipped, so "Main St ", null and " 5" give "Main
        // St, 5". The sources must be set before this runs.
        builder.set(param, fields.mapNotNull {
            builder.get(it)?.toString()?.trim()
        }.joinToString(", "))
    }

    override fun validate(): RegistrationField.ValidationError? = null

}
