/*
 * Keeps an optional bank id, written to the request bundle as text under the bank-id parameter and
 * read back from it; validation fails only when the field is required and no id is set.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

/**
 * A registration field that contains ID of bank.
 */
class BankIdField(
    required: Boolean
) : RegistrationField(required) {
    var bankId: Int? = null
    val bankIdParam = RegistrationParam.BANK_ID

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        requestBuilder.put(bankIdParam, bankId?.toString())
    }

    override fun validate(): ValidationError? {
        if (bankId == null && isRequired) {
            return ValidationError.REQUIRED_FIELD_EMPTY
        }

        return null
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        // A stored value that is missing or not numeric, such as "abc", leaves bankId null rather
        // than throwing.
        bankId = requestBuilder[bankIdParam]?.toString()?.toIntOrNull()
    }
}
