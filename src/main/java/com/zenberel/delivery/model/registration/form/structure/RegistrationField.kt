/*
 * Base for registration form fields. Each field copies values into and out of a
 * RegistrationParamBundle and reports one ValidationError or null. It holds the parameter
 * descriptors it covers and a required flag whose changes are published on changes.
 */
package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.ParamDescriptor
import com.zenberel.delivery.model.registration.ParamDescriptors
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import io.reactivex.subjects.PublishSubject
import kotlin.properties.Delegates

abstract class RegistrationField(
    required: Boolean,
    vararg params: ParamDescriptor
) : FormElement() {
    val changes = PublishSubject.create<Boolean>()

    /**
     * Every assignment emits the new value on changes, even when it equals the old one; only this
     * class can assign it.
     */
    var isRequired: Boolean by Delegates.observable(required) { _, _, newValue ->
        changes.onNext(newValue)
    }
        private set

    enum class ValidationError {
        REQUIRED_FIELD_EMPTY,
        INVALID_EMAIL,
        INVALID_PHONE_NUMBER,
        TOO_YOUNG,
        PROMO_CODE_VALIDATION_NOT_FINISHED,
        INVALID_PROMO_CODE,
        MUST_BE_LEGAL_ENTITY,
        CURP_NUMBER_TOO_SHORT,
        INVALID_BANK_ID,
        INVALID_ACCOUNT_NUMBER,
        INVALID_DRIVER_LICENSE_NUMBER
    }

    open val params: Array<out ParamDescriptor> = params

    /**
     * True when any of this field's descriptors has the given name, as resolved by
     * ParamDescriptors.getName.
     */
    override fun validate(param: String): Boolean {
        return params.any { ParamDescriptors.getName(it) == param }
    }

    abstract fun validate(): RegistrationField.ValidationError?
    abstract fun writeToRequest(requestBuilder: RegistrationParamBundle)
    abstract fun readFromRequest(requestBuilder: RegistrationParamBundle)
}
