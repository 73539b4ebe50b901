package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.banks.local.BankAccountType
import com.zenberel.delivery.model.banks.local.lowerCaseName
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

/**
 * A registration field that contains bank account type (a savings or current account) dropdown value
 */
class BankAccountTypeField(
    required: Boolean
) : RegistrationField(
    required,
    BankAccountTypeHolder.bankAccountType
) {
    var bankAccountType: BankAccountType? = null
    val bankAccountTypeParam = BankAccountTypeHolder.bankAccountType

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        // When no type is chosen, null is put under the param.
        requestBuilder.put(BankAccountTypeHolder.bankAccountType, bankAccountType?.lowerCaseName)
    }

    override fun validate(): ValidationError? {
        // An unset type fails validation only when the field is required.
        if (bankAccountType == null && isRequired) {
            return ValidationError.REQUIRED_FIELD_EMPTY
        }

        return null
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        // Any stored value is turned into text and matched against each type's lower-case name,
        // or else parsed as an Int id for fromId. An unmatched or missing value leaves the type null.
        val stored = requestBuilder[BankAccountTypeHolder.bankAccountType]?.toString()
        bankAccountType = BankAccountType.values().firstOrNull { it.lowerCaseName == stored }
            ?: stored?.toIntOrNull()?.let { BankAccountType.fromId(it) }
    }
}
